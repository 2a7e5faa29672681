package net.zenmevan;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Opens the Home screen one second after the dialog button is clicked.
 */
final class GuideDialogListener implements DialogInterface.OnClickListener {
	final Guide guide;
	
	GuideDialogListener(Guide g) {
		this.guide = g;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 	{
		// The Handler binds to the calling thread's looper, so the runnable runs on the UI thread
		// after 1000 ms.
		new Handler().postDelayed(new GuideDelayRunnable(this), 1000);
	}
}
