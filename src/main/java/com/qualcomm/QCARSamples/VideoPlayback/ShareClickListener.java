package com.qualcomm.QCARSamples.VideoPlayback;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.zenmevan.DownloadTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The listener for the share button
final class ShareClickListener implements View.OnClickListener {
	// The parent activity
    final VideoPlayback playback;

    ShareClickListener(VideoPlayback playback) {
        this.playback = playback;
    }

    // Called when the share button is tapped
    public final void onClick(View v) {
		// Nothing is shared when currentTarget equals targetCount.
		if (VideoPlayback.currentTarget != VideoPlayback.targetCount)
		{
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("id", ""));
			// The list is fetched off the UI thread; the chooser opens once it has been read.
			new AsyncTask<Object, Object, String>() {
				@Override
				protected String doInBackground(Object... args) {
					return DownloadTask.post( 
						"http://media-host.example/"
						+"harbor/free/video.php", params);
				}

				@Override
				protected void onPostExecute(String reply) {
			// Any other exception drops the share; it is printed.
			try {
				String videolink = null;
				try {
					JSONArray json = new JSONArray(reply);
					for(int i = 0; i < json.length(); i++)
				    {
				        JSONObject e = json.getJSONObject(i);
				        // A target's entry sits three places after its index. For example, target
				        // 0 reads entry 3.
				        if (i == VideoPlayback.currentTarget + 3)
						{
				        	// If no entry has that index, videolink stays null and the chooser
				        	// still opens.
				        	videolink = e.getString("video_link");
						}
				    }
				} catch (JSONException e) {
					// A list that can't be read shares nothing.
					e.printStackTrace();
					return;
				}
				
				Intent sharingIntent = new Intent(
				android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, 
				"Harbor Journal");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
				videolink);
				playback.startActivity(Intent.createChooser(sharingIntent, 
				"Share"));
			} catch(Exception e) {
				e.printStackTrace();
			}
				}
			}.execute();
		}
    }
}
