package com.qualcomm.QCARSamples.VideoPlayback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.qualcomm.QCAR.QCAR;

/// An async task to initialize QCAR asynchronously.
final class InitQCARTask extends AsyncTask<Void, Integer, Boolean>
{
	// The parent activity
    final VideoPlayback playback;
    /**
     * Starts at -1 and keeps the last QCAR.init result for the error message.
     */
    private int resultCode = -1;

    InitQCARTask(VideoPlayback playback) {
        super();
        this.playback = playback;
    }

    // Initialize a QCAR related resources.
    private Boolean initializeQcar() {
        // Lock the initialization mutex
    	synchronized (playback.initLock)
        {
            // Set the initialization parameters.
    		QCAR.setInitParameters(playback, playback.qcarFlags);

            // Loop till QCAR init is either done or has failed. 
            do
            {
                // Continue the QCAR initialization
                resultCode = QCAR.init();

                // Publish initialization progress 
                publishProgress(resultCode);
            } 
            while (!isCancelled() && resultCode >= 0 && (resultCode < 100));

            // Init repeats while the result is 0 to 99, unless the task is cancelled. Any positive
            // last result counts as success, for example 100. A result of 0 or a negative code
            // such as -2 gives false.
            return (resultCode > 0);
        }
    }

    /*
     * Async Task methods
     */

    /** Initializes QCAR in an async task. */
    protected final Boolean doInBackground(Void... arg0)
    {
        // Runs on the AsyncTask worker thread. onPostExecute gets the result on the UI thread.
        return initializeQcar();
    }

    /** Reports the initialization progress. */
    
    protected final void onProgressUpdate(Integer... progress)
    {
        // do nothing
    }

    /** Completes the QCAR initialization. */
    protected final void onPostExecute(Boolean result)
    {
        // Unboxed here, which works because initializeQcar never returns null.
        if (result)
        {
            Log.d("QCAR", "InitQCARTask::onPostExecute: QCAR " +
	            "initialization successful");
        	
        	playback.onNewGlViewInit(2);
        }
        else 
        {
            // The dialog's only button exits the process through ExitDialogListener.
            AlertDialog dialogError = new AlertDialog.Builder(playback).create();
            dialogError.setButton(DialogInterface.BUTTON_POSITIVE, "Close",
                new ExitDialogListener(this));

            String logMessage;

            // -2 gets the unsupported-device message. Every other failure gets the generic one.
            if (resultCode == -2)
            {
                logMessage = "Failed to initialize QCAR because this " +
                			"device is not supported.";
            }
            else
            {
                logMessage = "Failed to initialize QCAR."; 
            }

            Log.e("QCAR", "InitQCARTask::onPostExecute: " + logMessage
                + " Exiting.");

            dialogError.setMessage(logMessage);
            dialogError.show();
        }
    }
}
