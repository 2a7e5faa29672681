package com.qualcomm.QCARSamples.VideoPlayback;

import android.os.AsyncTask;
import android.os.Environment;

import com.qualcomm.QCAR.QCAR;

/// An async task to load the tracker's data set that the login downloaded.
final class LoadTrackerTask extends AsyncTask<Void, Integer, String[]>
{
    // The parent activity
    final VideoPlayback playback;

    LoadTrackerTask(VideoPlayback playback)
    {
        this.playback = playback;
    }

    /**
     * This runs off the UI thread, and the data set is read from a fixed path on external storage.
     */
    protected final String[] doInBackground(Void... arg0)
    {
        return QCAR.loadDataSet(Environment.getExternalStorageDirectory() + "/solid/Solid.xml");
    }

    // Without a data set no target can be found, and the screen still opens.
    protected final void onPostExecute(String[] targetNames)
    {
        playback.videoNames = targetNames != null ? targetNames : new String[0];
        // Stage 3 builds one player per name, so videoNames must be set before this call.
        playback.onNewGlViewInit(3);
    }
}
