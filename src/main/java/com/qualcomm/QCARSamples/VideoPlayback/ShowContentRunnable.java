package com.qualcomm.QCARSamples.VideoPlayback;

import android.view.View;
import android.view.ViewGroup;

// The UI thread runnable for showing the content view
final class ShowContentRunnable implements Runnable {
	// The parent activity
    final VideoPlayback playback;

    ShowContentRunnable(VideoPlayback playback) {
        this.playback = playback;
    }

    // Shows the content view
    public final void run() {
        // The loading view is hidden and the renderer activated before the GL view is attached.
        // The list, overlay and init stage follow.
        playback.loadingView.setVisibility(View.INVISIBLE);
        playback.renderer.isActive = true;   
        playback.addContentView(playback.glView, new ViewGroup.LayoutParams(
        	ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        playback.onNewGlViewShowList();
        playback.setupOverlay();
        playback.onNewGlViewInit(7);
    }
}
