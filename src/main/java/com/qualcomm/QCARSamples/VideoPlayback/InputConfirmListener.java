package com.qualcomm.QCARSamples.VideoPlayback;

import android.content.DialogInterface;
import android.widget.EditText;

// The listener for the input done button
final class InputConfirmListener implements DialogInterface.OnClickListener {
	// The parent activity
    final VideoPlayback playback;
    private final EditText inputField;

    InputConfirmListener(VideoPlayback playback, EditText inputField) {
        this.playback = playback;
        this.inputField = inputField;
    }

    // Gets the input
    public final void onClick(DialogInterface dialog, int whichButton) {
        // The text is read when the button is pressed. An empty field is passed on as an empty
        // string.
        String inputName = inputField.getText().toString();
        playback.onInputConfirmed(inputName);
    }
}
