/*
 * A Runnable that opens the Home screen from the listener's Guide activity.
 */
package net.zenmevan;

final class GuideDelayRunnable implements Runnable {
	final GuideDialogListener listener;
	
	GuideDelayRunnable(GuideDialogListener listener) {
		this.listener = listener;
	}
	
	public final void run() {
		new Navigator(listener.guide, Home.class);
	}
}
