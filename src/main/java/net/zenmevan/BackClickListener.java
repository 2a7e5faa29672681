/*
 * Click handler that closes the NewDetail activity it was given by finishing it.
 */
package net.zenmevan;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final NewDetail activity;

	  BackClickListener(NewDetail newdetail) {
	    activity = newdetail;
	  }
	@Override
	public final void onClick(View v) {
		activity.finish();
		
	}

}
