package com.qualcomm.QCARSamples.VideoPlayback;

import android.view.GestureDetector;
import android.view.MotionEvent;

// The listener for the fullscreen playback
final class FullscreenTapListener implements GestureDetector.OnDoubleTapListener {
	// The parent activity
    final FullscreenPlayback playback;

    FullscreenTapListener(FullscreenPlayback playback) {
        this.playback = playback;
    }

    // Called when a single tap is confirmed
    public final boolean onSingleTapConfirmed(MotionEvent event) {
    	boolean isPressed = false;
    	// The lock is held across the null check and the toggle, so both steps see the same
    	// controller.
    	playback.controllerLock.lock();
    	if (playback.mediaController != null) {
    		// Toggle the media controller
    		isPressed = true;
    		if (playback.mediaController.isShowing()) {
    			playback.mediaController.hide();
    		} else {
    			playback.mediaController.show();
    		}
    	}

    	playback.controllerLock.unlock();
        // True only when a controller existed and was shown or hidden.
        return isPressed;
    }

    // Called when a double tap is recognized
    public final boolean onDoubleTap(MotionEvent event) {
        // Returns false, so double taps are reported as not handled.
        return false;
    }

    // Called for any event associated with the double tap
    public final boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }
}
