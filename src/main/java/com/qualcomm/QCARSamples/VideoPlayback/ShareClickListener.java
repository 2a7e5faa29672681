package com.qualcomm.QCARSamples.VideoPlayback;

import android.content.Intent;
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
			// Any exception other than a JSON one drops the share without a message.
			try {
				String videolink = null;
				DownloadTask JSONParser = new DownloadTask();
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("id", ""));
				try {
					JSONArray json = new JSONArray(JSONParser.post( 
						"http://media-host.example/"
						+"harbor/free/video.php", params));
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
					// A parse failure is only logged, and sharing goes on.
					e.printStackTrace();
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
				   
			}
		}
    }
}
