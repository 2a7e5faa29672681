package net.zenmevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class MessageReceiver extends BroadcastReceiver {
    final Home home;

    MessageReceiver(Home home) {
        super();
        this.home = home;
    }

    /**
     * Receives the new message and prints it while holding a wake lock.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent must carry extras; MessageBroadcaster puts the text under "message".
        String newMessage =
            intent.getExtras().getString("message");
        // Waking up mobile if it is sleeping
        WakeLockHelper.acquireWakeLock(home.getApplicationContext());
        System.out.println(newMessage + "\n");
        WakeLockHelper.releaseWakeLock();
    }
}
