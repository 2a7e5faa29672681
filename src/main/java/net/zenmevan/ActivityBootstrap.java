/*
 * Prepares an activity's window before its content appears: no title bar and portrait orientation
 * only.
 */
package net.zenmevan;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.Window;

public final class ActivityBootstrap {
	public static void prepareScreen(Activity which) {
	  // requestWindowFeature has to be called before the activity sets its content view, or the
	  // platform throws.
	  which.requestWindowFeature(Window.FEATURE_NO_TITLE);  

	  // Force the application into portrait mode.
	  which.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  
	  Log.i("Zero", "Prepare screen");
	}
}
