package net.zenmevan;

import android.app.Activity;
import android.content.Intent;

/**
 * Assist with intent connections when the navigator is used.
 */
public final class Navigator {

    /**
     * Start the target activity.  A pending ID is passed on as the "id" extra
     * and the current activity stays open; without one the current activity
     * is finished.
     */
    public Navigator(Activity activity, Class targetActivityClass) {
        Intent nextIntent = new Intent(activity, targetActivityClass);
        
        // With a pending ID the caller stays on the back stack.
        if(pendingId != null) {
	        nextIntent.putExtra("id", pendingId);
	        activity.startActivity(nextIntent);
	        activity.overridePendingTransition(R.anim.slide_left, R.anim.fade_out);
	        // Cleared after use so the next navigation doesn't pass the same ID again.
	        pendingId = null;
        } else {	    
	        activity.startActivity(nextIntent);
	        // Without an ID the current activity is finished, so Back doesn't return to it.
	        activity.finish();
	        activity.overridePendingTransition(R.anim.slide_left, R.anim.fade_out);
        }
    }

    /* Storage for the next ID that will be navigated to for this screen. */
    public static String pendingId = null;
}
