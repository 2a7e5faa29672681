package net.zenmevan;

import android.view.View;

/**
 * Opens the side panel of the Contact screen when it is closed and closes it
 * when it is open.
 */
final class ContactToggleListener implements View.OnClickListener {
	final Contact contact;

	ContactToggleListener(Contact contact) {
        super();
        this.contact = contact;
    }

    @Override
    public final void onClick(View button) {
        // layoutState is shared with other screens, so a state left by another screen decides
        // whether this click opens or closes.
        if (contact.drawerController.layoutState == 0) {
            contact.drawerController.openSidePanel(
            	contact.centerLayout, contact.leftPanel, 
            	contact.sidePanelWidth);	
        } else {		
            contact.drawerController.closeSidePanel(contact.leftPanel, 
            		contact.centerLayout);
        }
    }
}
