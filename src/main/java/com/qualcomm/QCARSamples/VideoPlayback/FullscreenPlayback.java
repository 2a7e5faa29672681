/*
 * Plays the movie URL from the intent's "movieUrl" extra in a VideoView that fills the screen,
 * seeking first to the "seekPosition" extra when it is positive, and finishes when the movie ends.
 * Touches go to a GestureDetector whose double-tap listener is given this activity.
 * mediaController is written only while controllerLock is held, here and in onDestroy.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.concurrent.locks.ReentrantLock;

/// Plays a target's video full screen; a tap shows or hides the media controller.
public class FullscreenPlayback extends Activity implements MediaPlayer.OnCompletionListener
{
    final ReentrantLock controllerLock = new ReentrantLock();
    MediaController mediaController;
    private VideoView videoView;
    private GestureDetector gestureDetector;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        videoView = new VideoView(this);
        setContentView(videoView);

        controllerLock.lock();
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setMediaPlayer(videoView);
        controllerLock.unlock();

        // The plain SimpleOnGestureListener handles nothing itself, so only the gestures of the
        // double-tap listener set below take effect.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new FullscreenTapListener(this));

        videoView.setOnCompletionListener(this);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("movieUrl")));
        // -1 means no position was sent; 0 is skipped too, since playback starts there anyway.
        int seekPosition = getIntent().getIntExtra("seekPosition", -1);
        if (seekPosition > 0)
        {
            videoView.seekTo(seekPosition);
        }
        videoView.start();
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        return gestureDetector.onTouchEvent(event);
    }

    // The video has ended: back to the AR view
    public void onCompletion(MediaPlayer mp)
    {
        finish();
    }

    protected void onDestroy()
    {
        // Playback is stopped first, and only then is the controller dropped under the lock.
        videoView.stopPlayback();
        controllerLock.lock();
        mediaController = null;
        controllerLock.unlock();
        super.onDestroy();
    }
}
