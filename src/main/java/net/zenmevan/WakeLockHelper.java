package net.zenmevan;

import android.content.Context;
import android.os.PowerManager;

/**
 * A helper class to manage WakeLock instances.
 */
public final class WakeLockHelper {
 
    /**
     * Private WakeLock instance
     */
    private static PowerManager.WakeLock wakeLock;
 
    /**
     * Release the current WakeLock instance if one exists.
     */
    public static void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        // Cleared even when no lock was held, so a second call does nothing.
        wakeLock = null;
    }
 
    /**
     * Acquire a new WakeLock and store a reference to it for later use.
     */
    public static void acquireWakeLock(Context context) {
        // Any earlier lock is released first, so the static field holds at most one lock.
        if (wakeLock != null) {
            wakeLock.release();
        }
        PowerManager pm = (PowerManager)
                context.getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on, ACQUIRE_CAUSES_WAKEUP turns it on at once,
        // ON_AFTER_RELEASE keeps it lit briefly after release.
        wakeLock = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE, "WakeLock");
        wakeLock.acquire();
    }
}
