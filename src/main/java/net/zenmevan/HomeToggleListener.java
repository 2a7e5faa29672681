package net.zenmevan;

import android.view.View;

/**
 * Opens the side panel of the Home screen when it is closed and closes it
 * when it is open.
 */
final class HomeToggleListener implements View.OnClickListener {
	final Home home;

	HomeToggleListener(Home home) {
        super();
        this.home = home;
    }

    @Override
    public final void onClick(View button) {
        // layoutState is shared with other screens; the panel width comes from the static
        // Home.sidePanelWidth.
        if (home.drawerController.layoutState == 0) {
            home.drawerController.openSidePanel(
            	home.centerLayout, home.leftPanel, 
            	Home.sidePanelWidth);	
        } else {		
            home.drawerController.closeSidePanel(home.leftPanel, 
            		home.centerLayout);
        }
    }
}
