package net.zenmevan;

import android.view.View;

/**
 * Closes the Website screen when clicked.
 */
final class WebsiteBackListener implements View.OnClickListener {
	final Website website;

	WebsiteBackListener(Website web) {
		this.website = web;
	}
	
    public final void onClick(View button) {
    	// Finishing returns to the screen below Website on the back stack.
    	website.finish();
    }
}
