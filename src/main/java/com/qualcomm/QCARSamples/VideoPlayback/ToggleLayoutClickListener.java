package com.qualcomm.QCARSamples.VideoPlayback;

import android.view.View;

import net.zenmevan.DrawerController;

// The listener for the toggle layout
final class ToggleLayoutClickListener implements View.OnClickListener {
	// The parent activity
    final VideoPlayback playback;

    ToggleLayoutClickListener(VideoPlayback playback) {
        this.playback = playback;
    }

    // Called when the toggle layout is tapped
    public final void onClick(View v) {
    	// menuOpen is flipped only after the slide call, so taps alternate between open and close.
    	if (!playback.menuOpen) {
    		DrawerController.openSidePanel(playback.mainLayout, 
    			playback.menuLayout, VideoPlayback.slideDistance);
    		playback.menuOpen = true;
    	} else {
    		DrawerController.closeSidePanel(playback.menuLayout, 
    			playback.mainLayout);
    		playback.menuOpen = false;
    	}
    }
}
