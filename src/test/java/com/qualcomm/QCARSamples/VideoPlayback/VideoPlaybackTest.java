/*
 * Robolectric tests that bring VideoPlayback up through all its stages, then drive it by touch,
 * buttons and dialogs. Before each test only solid1.m4v is given media info, so target 0 can
 * prepare for playing in place and target 1 cannot. Setup waits until taps are enabled and player
 * 0 is READY. QCAR.placeTarget puts a target's rectangle in view, and after each test both targets
 * are taken away again. Started activities are read back with nextStarted, which the tests expect
 * to be null when nothing started.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static net.zenmevan.TestSupport.nextStarted;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.qualcomm.QCAR.QCAR;

import java.time.Duration;

import net.zenmevan.News;
import net.zenmevan.R;
import net.zenmevan.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlaybackTest {
    private static final String VIDEO = "http://media-host.example/harbor/free/video/";
    private VideoPlayback playback;

    @Before
    public void start() throws Exception
    {
        TestSupport.media();
        // Only the first target's video can be prepared for playing in place.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO + "solid1.m4v"),
            new ShadowMediaPlayer.MediaInfo(5000, 0));
        playback = Robolectric.buildActivity(VideoPlayback.class).setup().get();
        TestSupport.waitFor(() -> !playback.tapsDisabled
            && playback.videoPlayers[0].getStatus() == MediaState.READY);
    }

    @After
    public void takeTargetsAway()
    {
        QCAR.placeTarget(0, null);
        QCAR.placeTarget(1, null);
    }

    private void tap(float x, float y)
    {
        tap(playback, x, y, SystemClock.uptimeMillis());
    }

    /**
     * A down and an up 50 ms apart at one point make a tap. Two taps at down and down+150 fall
     * within the double-tap timeout.
     */
    private static void tap(Activity screen, float x, float y, long down)
    {
        screen.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does: a missing one gives null
    public void screenShowsItsMenuOnceInitSucceedsAndARowLeavesForItsScreen()
    {
        // After start-up the loading view is hidden, two names are loaded, and currentTarget shows
        // that no target is in view.
        assertEquals(View.INVISIBLE, playback.loadingView.getVisibility());
        assertEquals(2, VideoPlayback.targetCount);
        assertEquals(VideoPlayback.targetCount, VideoPlayback.currentTarget);
        ListView menu = (ListView) playback.findViewById(R.id.ar_list);
        assertEquals(9, menu.getAdapter().getCount());

        // The first click opens the menu and shifts the main layout right by slideDistance; the
        // second click hides the menu.
        playback.findViewById(R.id.ar_toggle).performClick();
        assertEquals(View.VISIBLE, playback.menuLayout.getVisibility());
        assertEquals(VideoPlayback.slideDistance,
            ((FrameLayout.LayoutParams) playback.mainLayout.getLayoutParams()).leftMargin);
        playback.findViewById(R.id.ar_toggle).performClick();
        assertEquals(View.GONE, playback.menuLayout.getVisibility());

        // With the pictures deleted, the row's thumbnail decodes to no bitmap.
        for (java.io.File picture : TestSupport.solid().listFiles())
            picture.delete();
        View row = menu.getAdapter().getView(0, null, menu);
        assertNull(((BitmapDrawable) ((ImageView) row.findViewById(ViewIds.thumbnail)).getDrawable()).getBitmap());

        // Row 3 starts nothing; row 1 starts News and finishes this screen.
        menu.performItemClick(null, 3, 3);
        assertNull(nextStarted());
        menu.performItemClick(null, 1, 1);
        assertEquals(News.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(playback.isFinishing());
    }

    @Test
    public void tapsOnATargetPlayAndPauseItsVideoAndADoubleTapPlaysItFullScreenFromWhereItStands()
    {
        QCAR.placeTarget(0, new RectF(0, 0, 150, 150));
        // A tap outside every target leaves the player READY.
        tap(300, 400);
        // Idling past the double-tap timeout lets the single tap be confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(MediaState.READY, playback.videoPlayers[0].getStatus());

        tap(75, 75);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(MediaState.PLAYING, playback.videoPlayers[0].getStatus());
        // selectedTarget reads 1 after a tap on target 0.
        assertEquals(1, playback.selectedTarget);
        tap(75, 75);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(MediaState.PAUSED, playback.videoPlayers[0].getStatus());
        // A third tap plays again, so the position moves on before the double tap.
        tap(75, 75);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        long now = SystemClock.uptimeMillis();
        tap(playback, 75, 75, now);
        tap(playback, 75, 75, now + 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The double tap pauses the in-place player and hands its position, above 0 after the
        // playing idles, to the full-screen activity.
        Intent fullscreen = nextStarted();
        assertEquals(FullscreenPlayback.class.getName(), fullscreen.getComponent().getClassName());
        assertEquals(VIDEO + "solid1.m4v", fullscreen.getStringExtra("movieUrl"));
        assertEquals(MediaState.PAUSED, playback.videoPlayers[0].getStatus());
        assertTrue(fullscreen.getIntExtra("seekPosition", -1) > 0);

        FullscreenPlayback player = Robolectric.buildActivity(FullscreenPlayback.class, fullscreen)
            .setup().get();
        // A single tap on the full-screen activity shows its media controller, and the end of the
        // movie finishes that activity.
        tap(player, 10, 10, now);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(player.mediaController.isShowing());
        player.onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aTargetWhoseVideoCannotPlayInPlacePlaysFullScreen()
    {
        // Target 1's video was never prepared, so a tap on it goes straight to full screen.
        QCAR.placeTarget(1, new RectF(0, 0, 150, 150));
        tap(75, 75);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(VIDEO + "solid2.m4v", nextStarted().getStringExtra("movieUrl"));
    }

    @Test
    public void shareOffersTheLinkOfTheTargetInView() throws Exception
    {
        View share = playback.findViewById(R.id.ar_share);
        // Hidden while no target is in view; refreshOverlay shows it once target 1 is placed.
        assertEquals(View.INVISIBLE, share.getVisibility());
        QCAR.placeTarget(1, new RectF(0, 0, 150, 150));
        playback.refreshOverlay();
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        // The tap returns before the server answers.
        assertNull(nextStarted());
        // The chooser arrives only after the background request answers.
        TestSupport.waitFor(() -> shadowOf(playback).peekNextStartedActivity() != null);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the link of target 1's video.
        assertEquals(VIDEO + "solid2.m4v", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Types the name into the control dialog and confirms it. Returns the started movie URL, or
     * the latest toast text when nothing started.
     */
    private String playByName(String name)
    {
        playback.findViewById(R.id.ar_control).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = nextStarted();
        return started == null ? ShadowToast.getTextOfLatestToast() : started.getStringExtra("movieUrl");
    }

    @Test
    public void controlButtonPlaysTheVideoItIsToldByName()
    {
        // Solid2 matches solid2 despite the case; cover9 matches no name.
        assertEquals(VIDEO + "solid2.m4v", playByName("Solid2"));
        assertEquals("No video named cover9", playByName("cover9"));
    }
}
