package net.zenmevan;

import android.content.Context;
import android.content.Intent;

public final class MessageBroadcaster {
    /** 
     * Broadcasts a message to be displayed.
     * 
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void sendDisplayMessage(Context context, String message) {
        // Receivers must register for this exact action and read the text from the "message"
        // extra.
        Intent intent = new Intent("net.zenmevan.DISPLAY_MESSAGE");
        intent.putExtra("message", message);
        context.sendBroadcast(intent);
    }
}
