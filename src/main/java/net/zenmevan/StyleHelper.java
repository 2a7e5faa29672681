/*
 * Sets a text view's typeface to the font file font/343.ttf, loaded from the activity's assets.
 */
package net.zenmevan;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

public final class StyleHelper {
	public static void applyCustomFont(Activity activity, TextView t) {
		Typeface customFont = 
			Typeface.createFromAsset(activity.getAssets(),"font/343.ttf");	
		t.setTypeface(customFont);
	}
}
