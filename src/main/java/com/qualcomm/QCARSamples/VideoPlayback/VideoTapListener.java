/*
 * Turns taps on the camera view into video actions by hit-testing each target in index order and
 * acting on the first hit. A single tap plays or pauses an on-texture player, starts fullscreen
 * play, or opens a separate Play activity with the video URL and leaves; a double tap starts
 * fullscreen play when allowed. Both are ignored while tapsDisabled is set.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

// The listener for the videos
final class VideoTapListener implements GestureDetector.OnDoubleTapListener {
	// The parent activity
    final VideoPlayback playback;

    VideoTapListener(VideoPlayback playback) {
        this.playback = playback;
    }

    // Called when a single tap is confirmed
    public final boolean onSingleTapConfirmed(MotionEvent event) {
		boolean isPressed = false;
		// With taps disabled the method returns false and does nothing else, leaving the event
		// unconsumed.
		if (!playback.tapsDisabled) {
			// Find out which video was tapped
			for (int i = 0; i < VideoPlayback.targetCount; i++) {
				// The break below stops at the first target containing the point, so with
				// overlapping targets the lowest index wins.
				if (playback.isTapOnScreenInsideTarget(i, event.getX(),
					event.getY())) {
					// Play/pause
					if (playback.videoPlayers[i].isPlayableOnTexture()) {
						// Remember the tapped target
						playback.selectedTarget = i + 1;
						// Any paused, ready, stopped or ended state starts playback; REACHED_END
						// first resets the seek position to 0, so a finished video restarts from
						// the beginning.
						if ((playback.videoPlayers[i].getStatus() == 
							MediaState.PAUSED) || (playback.videoPlayers[i].getStatus() ==
							MediaState.READY) || (playback.videoPlayers[i].getStatus() ==
							MediaState.STOPPED) || (playback.videoPlayers[i].getStatus() ==
							MediaState.REACHED_END)) {
							// Update the movie stage
							playback.onNewGlViewMovieStage(i);
							
							// Play the video
							if (playback.videoPlayers[i].getStatus() ==
								MediaState.REACHED_END) {
								playback.seekPositions[i] = 0;
							}
							
							playback.videoPlayers[i].play(false,
								playback.seekPositions[i]);
							// After play the stored position becomes -1, the value fullscreen play
							// also receives.
							playback.seekPositions[i] = -1;
						} else if (playback.videoPlayers[i].getStatus() ==
							MediaState.PLAYING) {
							// Pause
							playback.videoPlayers[i].pause();
						}	
					} else if (playback.videoPlayers[i].isPlayableFullscreen()) {
						// Play fullscreen
						playback.videoPlayers[i].play(true, -1);
					}
					else {
						// Open the player activity
						Intent video = new Intent()
                        .setClassName(playback.appPackage, playback.appPackage 
                        	+ ".Play");
						video.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP 
                        	+ Intent.FLAG_ACTIVITY_NO_ANIMATION);
						// The URL is built from videoNames at the static currentTarget, not from
						// the hit index i.
						video.putExtra("id", "http://media-host.example"+
								"/harbor/free/video/" + 
								playback.videoNames[VideoPlayback.currentTarget] + ".m4v");
						video.putExtra("back", "yes");
                		playback.startActivity(video);
                		System.gc();
            			playback.primaryTask.cancel(true);
            			playback.secondaryTask.cancel(true);
                		playback.finish();
                		playback.overridePendingTransition(
                			TransitionAnimIds.enterAnim,
                			TransitionAnimIds.exitAnim);
                		
                		playback.videoPlayers[VideoPlayback.currentTarget].unload();
					}
					break;
				}
			}

			// Whenever taps are enabled, hit or miss, an unpinned overlay is refreshed and the
			// movie stage reset with -1.
			if (!playback.overlayPinned) {
				playback.refreshOverlay();
				playback.onNewGlViewMovieStage(-1);
			}
			// Returning true consumes every single tap while taps are enabled, even one that hits
			// no target.
			return true;
		}
        
        return isPressed;
    }

    // Called when a double tap is recognized
    public final boolean onDoubleTap(MotionEvent event) {
    	// Find out which video was tapped
    	boolean isHandled = false;
        if (!playback.tapsDisabled) {
        	isHandled = true;
        	
        	// Play the video fullscreen
			for (int i = 0; i < VideoPlayback.targetCount; i++) {
				if (playback.isTapOnScreenInsideTarget(i, event.getX(),
					event.getY())) {
					// A hit on a target without fullscreen support still ends the search, so no
					// other target is tried.
					if ((playback.videoPlayers[i].isPlayableFullscreen())) {
						playback.onNewGlViewMovieStage(i);
						playback.videoPlayers[i].play(true, -1);
					}	
					break;
				}
			}
            return true;
        }
        return isHandled;
    }

    // Called for any event associated with the double tap
    public final boolean onDoubleTapEvent(MotionEvent event) {
        // Returning false leaves double-tap move and up events to other handlers.
        return false;
    }
}
