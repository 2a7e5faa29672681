package com.qualcomm.QCARSamples.VideoPlayback;

import android.content.DialogInterface;

/// An initialization error dialog listener.

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final InitQCARTask task;

    ExitDialogListener(InitQCARTask task) {
        this.task = task;
    }

    // Called when the error dialog's positive button is pressed
    public final void onClick(DialogInterface dialog, int which) {
        // Exits the process with status 1. The dialog and the button pressed are ignored.
        System.exit(1);
    }
}
