package net.zenmevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

final class HomeMenuListener implements AdapterView.OnItemClickListener {
    final Home home;

	HomeMenuListener(Home home) {
        super();
        this.home = home;
    }

    /**
     * The row id selects the screen to open; any id past the menu entries
     * clears the saved preferences and returns to the Main screen.
     */
    public final void onItemClick(AdapterView parent, View v, int pos, long id) {
        // Ids 0 to 6 match the menu rows. Id 0 starts a new Home and finishes this one.
        if (id == 0) {
        	Website.pageTitle = "HOME";
			new Navigator(home, Home.class);
        } else if (id == 1) {
        	Website.pageTitle = "NEWS UPDATE";
			home.navigator = new Navigator(home, News.class);
        } else if (id == 2) {
        	Website.pageTitle = "SOCIAL";
			home.navigator = new Navigator(home, Social.class);
        } else if (id == 3) {
        	// Set before the Navigator so it goes out as the "id" extra; this branch leaves Home
        	// open.
        	Navigator.pendingId = "http://publisher.example/data/ss.pdf";
        	Website.pageTitle = "E MAG";
            new Navigator(home, Magazine.class);
        } else if (id == 4) {
        	Website.pageTitle = "SHOP";
			home.navigator = new Navigator(home, Shop.class);
        } else if (id == 5) {
        	Website.pageTitle = "CONTACT";
			home.navigator = new Navigator(home, Contact.class);
        } else if (id == 6) {
        	Website.pageTitle = "MEMBER";
			home.navigator = new Navigator(home, Member.class);
        } else {
        	
        	// clear removes every key in "save", and commit writes before returning.
        	SharedPreferences settings = home.getSharedPreferences("save", Context.MODE_PRIVATE);
    		SharedPreferences.Editor editor = settings.edit();
    		editor.clear();
    		editor.commit();
    		
    		com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
        	new Navigator(home, Main.class);
        }
    }
}
