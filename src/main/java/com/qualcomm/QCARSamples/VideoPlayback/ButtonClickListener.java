package com.qualcomm.QCARSamples.VideoPlayback;

import android.view.View;

// The listener for a button of the activity
final class ButtonClickListener implements View.OnClickListener {
	// The parent activity
    final VideoPlayback playback;

    ButtonClickListener(VideoPlayback playback) {
        this.playback = playback;
    }

    // Called when the button is pressed
    public final void onClick(View v) {
    	// The clicked view is ignored, so every button sharing this listener triggers the same
    	// action.
    	playback.onControlButtonClicked();
    }
}
