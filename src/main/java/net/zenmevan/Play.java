/*
 * Plays one video in landscape from the URI string in the id extra, with a
 * FullscreenMediaController attached. Playback stops in onDestroy, and a back press on an Intent
 * that carries a back extra also creates a Navigator to Home.
 */
package net.zenmevan;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.VideoView;

public class Play extends Activity
{
	VideoView videoView;
	FullscreenMediaController mediaController;

    @Override
    public void onBackPressed() {

    	super.onBackPressed();
    	// super runs first; when the back extra holds any value, a Navigator for Home is created
    	// and playback is stopped.
    	String source = getIntent().getStringExtra("back");
    	if(source != null)
    	{
			new Navigator(Play.this, Home.class);
	    	videoView.stopPlayback();
    	}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.play);
		videoView = (VideoView)findViewById(R.id.videoView1);
		
		try
		{
			// A missing extra or any other setup exception is printed, leaving the VideoView
			// without a source and the completion listener unset.
			Uri uri = Uri.parse(getIntent().getExtras().getString("id"));
			
			mediaController = new FullscreenMediaController(this, Play.this, videoView);
			
			videoView.setMediaController(mediaController);
			videoView.setVideoURI(uri);
			videoView.start();

			videoView.setOnCompletionListener(new PlayCompletionListener(Play.this));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy()
	{
		videoView.stopPlayback();
		super.onDestroy();
	}
}
