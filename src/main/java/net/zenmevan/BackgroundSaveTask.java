/*
 * Registers the device with the server on a background thread, using the given registration id and
 * Home's sender id, then clears Home's reference to this task.
 */
package net.zenmevan;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Registers the device with the server off the UI thread.
 */
final class BackgroundSaveTask extends AsyncTask {
    final Home home;
    private final String regId;
	private final Context context;

    BackgroundSaveTask(Home home, Context context, String regId) {
        super();
        this.home = home;
        this.context = context;
        this.regId = regId;
    }

    protected final Object doInBackground(Object[] params) {
        GcmServerRegistrar.registerDevice(context,
                        Home.senderId, regId);
       return null;
    }

    protected final void onPostExecute(Object result) {
        // onPostExecute runs on the UI thread after doInBackground returns, so registerTask
        // becomes null only once registration has finished.
        home.registerTask = null;
    }
}
