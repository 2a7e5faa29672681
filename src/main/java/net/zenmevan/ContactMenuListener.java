package net.zenmevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the screen picked in the side menu of the Contact screen.
 */
final class ContactMenuListener implements AdapterView.OnItemClickListener {
    final Contact contact;

    ContactMenuListener(Contact contact) {
        super();
        this.contact = contact;
    }

    /**
     * The row id selects the screen to open; any id past the menu entries
     * clears the saved preferences and returns to the Main screen.
     */
    public final void onItemClick(AdapterView parent, View v, int pos, long id) {
        // Ids 0 to 6 match the menu rows. Branches without a pendingId finish Contact once the new
        // screen starts.
        if (id == 0) {
        	Website.pageTitle = "HOME";
			new Navigator(contact, Home.class);
        } else if (id == 1) {
        	Website.pageTitle = "NEWS UPDATE";
			contact.navigator = new Navigator(contact, News.class);
        } else if (id == 2) {
        	Website.pageTitle = "SOCIAL MEDIA";
			contact.navigator = new Navigator(contact, Social.class);
        } else if (id == 3) {
        	// Set before the Navigator so it goes out as the "id" extra; this branch leaves
        	// Contact open.
        	Navigator.pendingId = "http://publisher.example/data/ss.pdf";
        	Website.pageTitle = "E MAG";
			new Navigator(contact, Magazine.class);
        } else if (id == 4) {
        	Website.pageTitle = "SHOP";
			contact.navigator = new Navigator(contact, Shop.class);
        } else if (id == 5) {
        	Website.pageTitle = "CONTACT";
			// Starts a new Contact screen and finishes this one.
			contact.navigator = new Navigator(contact, Contact.class);
        } else if (id == 6) {
        	Website.pageTitle = "MEMBER";
			contact.navigator = new Navigator(contact, Member.class);
        } else {
        	
        	// clear removes every key in "save", and commit writes before returning.
        	SharedPreferences settings = contact.getSharedPreferences("save", Context.MODE_PRIVATE);
    		SharedPreferences.Editor editor = settings.edit();
    		editor.clear();
    		editor.commit();
    		
    		com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
        	new Navigator(contact, Main.class);
        }
    }
}
