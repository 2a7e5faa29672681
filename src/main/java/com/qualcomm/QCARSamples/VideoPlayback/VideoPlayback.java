/*
 * Brings the AR screen up in stages, then routes taps and overlay buttons to one player per
 * target. onCreate shows the loading layout, resets the static counts and starts InitQCARTask.
 * Stage 2 of onNewGlViewInit starts LoadTrackerTask, whose result calls stage 3. Stage 3 sizes the
 * player arrays to the loaded names, starts loading each video, builds the GL view and posts
 * ShowContentRunnable. Stage 7 lets taps act. Index targetCount in the player arrays is the slot
 * for no target in view.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qualcomm.QCAR.QCAR;

import net.zenmevan.ActivityBootstrap;
import net.zenmevan.Home;
import net.zenmevan.MenuData;
import net.zenmevan.R;

/// The AR screen: the camera view with a video on each target in view, a side menu and an overlay.
public class VideoPlayback extends Activity
{
    // The screen's figures; currentTarget equals targetCount while no target is in view
    static int screenWidth, screenHeight, slideDistance;
    /**
     * These are static, so they outlive this activity; onCreate resets both before any stage runs.
     */
    static int targetCount = 0;
    static int currentTarget = 0;

    final Object initLock = new Object();
    int qcarFlags = 0;
    View loadingView;
    VideoPlaybackRenderer renderer;
    PlaybackGLSurfaceView glView;
    // One player per target, and one more that stands for no target in view
    VideoPlayerHelper[] videoPlayers;
    int[] seekPositions;
    String[] videoNames = new String[0];
    /**
     * Set false only by stage 7.
     */
    boolean tapsDisabled = true;
    boolean overlayPinned = false;
    int selectedTarget = 0;
    String appPackage;
    Intent nextIntent;
    InitQCARTask primaryTask;
    LoadTrackerTask secondaryTask;
    boolean menuOpen = false;
    LinearLayout mainLayout;
    RelativeLayout menuLayout;
    private GestureDetector gestureDetector;
    private View shareButton;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityBootstrap.prepareScreen(this);
        // The base of the screen: the loading view, shown until the camera view is up
        setContentView(LayoutIds.menuLayout);
        loadingView = findViewById(R.id.ar_loading);

        appPackage = getPackageName();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        slideDistance = Home.sidePanelWidth;
        targetCount = 0;
        currentTarget = 0;
        // A one-slot array, so index targetCount (0 here) and the loop in onDestroy both work
        // before stage 3 replaces it.
        videoPlayers = new VideoPlayerHelper[] { new VideoPlayerHelper(this) };
        seekPositions = new int[] { -1 };

        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(new VideoTapListener(this));

        primaryTask = new InitQCARTask(this);
        secondaryTask = new LoadTrackerTask(this);
        primaryTask.execute();
    }

    // Start-up stages: 2 once QCAR is up, 3 once the data set is loaded, 7 once the content shows
    void onNewGlViewInit(int stage)
    {
        if (stage == 2)
        {
            // secondaryTask is the one built in onCreate, and an AsyncTask executes only once, so
            // stage 2 may arrive only once.
            secondaryTask.execute();
        }
        else if (stage == 3)
        {
            // Example: the names solid1 and solid2 give targetCount 2 and arrays of length 3.
            // Slots 0 and 1 load their videos, and slot 2, the no-target slot, loads nothing.
            targetCount = videoNames.length;
            currentTarget = targetCount;
            videoPlayers = new VideoPlayerHelper[targetCount + 1];
            seekPositions = new int[targetCount + 1];
            for (int i = 0; i <= targetCount; i++)
            {
                videoPlayers[i] = new VideoPlayerHelper(this);
                seekPositions[i] = -1;
                if (i < targetCount)
                {
                    // Each name maps to a file on the media host, e.g. solid1 becomes
                    // .../video/solid1.m4v. load marks the player ERROR if the source is refused.
                    videoPlayers[i].load("http://media-host.example/harbor/free/video/"
                        + videoNames[i] + ".m4v");
                }
            }
            renderer = new VideoPlaybackRenderer();
            glView = new PlaybackGLSurfaceView(this);
            // GLSurfaceView accepts the context version and the config chooser only before
            // setRenderer, which also starts its render thread.
            glView.setEGLContextClientVersion(2);
            glView.setEGLConfigChooser(new ComponentSizeConfigChooser(8, 8, 8, 0));
            glView.setRenderer(renderer);
            runOnUiThread(new ShowContentRunnable(this));
        }
        else if (stage == 7)
        {
            tapsDisabled = false;
        }
    }

    // Puts the side menu with its toggle over the camera view
    void onNewGlViewShowList()
    {
        // addContentView layers the list over what is already shown instead of replacing it.
        View list = View.inflate(this, LayoutIds.listLayout, null);
        addContentView(list, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        mainLayout = (LinearLayout) list.findViewById(R.id.ar_main);
        menuLayout = (RelativeLayout) list.findViewById(R.id.ar_menu);
        list.findViewById(R.id.ar_toggle).setOnClickListener(new ToggleLayoutClickListener(this));

        ListView menuList = (ListView) list.findViewById(R.id.ar_list);
        menuList.setAdapter(new VideoListAdapter(this, MenuData.createVideoMenuItems(), "AR"));
        menuList.setOnItemClickListener(new MenuItemClickListener(this));
    }

    // Puts the share and control buttons over the camera view
    void setupOverlay()
    {
        View overlay = View.inflate(this, LayoutIds.controlsLayout, null);
        addContentView(overlay, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        shareButton = overlay.findViewById(R.id.ar_share);
        shareButton.setOnClickListener(new ShareClickListener(this));
        overlay.findViewById(R.id.ar_control).setOnClickListener(new ButtonClickListener(this));
        // Sets the share button's first visibility from the targets in view right now.
        refreshOverlay();
    }

    // Finds the target in view; sharing is offered only while there is one
    void refreshOverlay()
    {
        // Counting down makes the lowest index in view win. With targets 0 and 1 both in view,
        // currentTarget ends at 0; with none in view it stays targetCount.
        currentTarget = targetCount;
        for (int i = targetCount - 1; i >= 0; i--)
        {
            if (QCAR.getTargetRect(i) != null)
            {
                currentTarget = i;
            }
        }
        // Needs setupOverlay to have run first, because shareButton is set only there.
        shareButton.setVisibility(currentTarget == targetCount ? View.INVISIBLE : View.VISIBLE);
    }

    // A target's movie takes the stage: the other targets' videos pause
    void onNewGlViewMovieStage(int target)
    {
        // A negative target pauses nothing. The chosen target and the no-target slot are left
        // alone, and pause skips any player that is not playing.
        for (int i = 0; target >= 0 && i < targetCount; i++)
        {
            if (i != target)
            {
                videoPlayers[i].pause();
            }
        }
    }

    boolean isTapOnScreenInsideTarget(int target, float x, float y)
    {
        // getTargetRect gives null for a target out of view, and that counts as a miss.
        RectF rect = QCAR.getTargetRect(target);
        return rect != null && rect.contains(x, y);
    }

    // Asks for the name of a video to play full screen
    void onControlButtonClicked()
    {
        EditText input = new EditText(this);
        new AlertDialog.Builder(this)
            .setTitle("Play a video")
            .setMessage("Video name :")
            .setView(input)
            .setPositiveButton("OK", new InputConfirmListener(this, input))
            .show();
    }

    void onInputConfirmed(String name)
    {
        for (int i = 0; i < targetCount; i++)
        {
            // Compares against the trimmed input, ignoring case, and the first match wins: "
            // Solid2 " finds solid2. This relies on targetCount equalling videoNames.length, as
            // stage 3 sets them.
            if (videoNames[i].equalsIgnoreCase(name.trim()))
            {
                onNewGlViewMovieStage(i);
                // Plays full screen; -1 asks for the position where the player stands.
                videoPlayers[i].play(true, -1);
                return;
            }
        }
        // The message shows the name as typed, untrimmed.
        Toast.makeText(this, "No video named " + name, Toast.LENGTH_SHORT).show();
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        return gestureDetector.onTouchEvent(event);
    }

    protected void onDestroy()
    {
        // Cancelling a task that never ran, such as the data-set load before stage 2, does
        // nothing.
        primaryTask.cancel(true);
        secondaryTask.cancel(true);
        // Releases every player, the no-target slot included.
        for (VideoPlayerHelper player : videoPlayers)
        {
            player.unload();
        }
        super.onDestroy();
    }
}
