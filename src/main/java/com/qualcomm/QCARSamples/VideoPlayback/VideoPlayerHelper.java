/*
 * Tracks one movie's MediaPlayer through MediaState. load starts asynchronous preparation, and the
 * player's callbacks move the state to READY, REACHED_END or ERROR; play, pause and unload move
 * the state themselves. Playing in place needs a prepared player. Playing full screen needs only
 * the URL, which it hands with a position to FullscreenPlayback.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

/// Plays one target's video: in place with a MediaPlayer, or full screen through FullscreenPlayback.
final class VideoPlayerHelper implements MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
    private final Activity activity;
    private MediaPlayer player;
    private String movieUrl;
    private MediaState state = MediaState.NOT_READY;

    VideoPlayerHelper(Activity activity)
    {
        this.activity = activity;
    }

    // Starts preparing the movie; it can play in place once it is ready
    boolean load(String url)
    {
        movieUrl = url;
        try
        {
            // If any step here throws, the new player stays assigned with state ERROR, so unload
            // still releases it.
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setDataSource(url);
            // Returns at once; the state becomes READY only when onPrepared arrives.
            player.prepareAsync();
            return true;
        }
        catch (Exception e)
        {
            state = MediaState.ERROR;
            return false;
        }
    }

    public void onPrepared(MediaPlayer mp)
    {
        state = MediaState.READY;
    }

    public void onCompletion(MediaPlayer mp)
    {
        state = MediaState.REACHED_END;
    }

    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        state = MediaState.ERROR;
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    boolean isPlayableOnTexture()
    {
        // READY, PLAYING, PAUSED, STOPPED and REACHED_END all count as playable.
        return state != MediaState.NOT_READY && state != MediaState.ERROR;
    }

    boolean isPlayableFullscreen()
    {
        return movieUrl != null;
    }

    MediaState getStatus()
    {
        return state;
    }

    // Plays from seekPosition, or from where it stands when that is -1
    boolean play(boolean fullscreen, int seekPosition)
    {
        if (fullscreen)
        {
            // The position is read before pausing. A player still NOT_READY or in ERROR sends -1,
            // and FullscreenPlayback then starts from the beginning.
            if (seekPosition == -1 && isPlayableOnTexture())
            {
                seekPosition = player.getCurrentPosition();
            }
            pause();
            Intent intent = new Intent(activity, FullscreenPlayback.class);
            intent.putExtra("movieUrl", movieUrl);
            intent.putExtra("seekPosition", seekPosition);
            activity.startActivity(intent);
            return true;
        }
        if (!isPlayableOnTexture())
        {
            return false;
        }
        // -1 resumes from where the player stands.
        if (seekPosition >= 0)
        {
            player.seekTo(seekPosition);
        }
        player.start();
        state = MediaState.PLAYING;
        return true;
    }

    boolean pause()
    {
        if (state != MediaState.PLAYING)
        {
            return false;
        }
        player.pause();
        state = MediaState.PAUSED;
        return true;
    }

    boolean unload()
    {
        if (player != null)
        {
            player.release();
            player = null;
        }
        // After unload, isPlayableOnTexture is false until load succeeds again.
        state = MediaState.NOT_READY;
        return true;
    }
}
