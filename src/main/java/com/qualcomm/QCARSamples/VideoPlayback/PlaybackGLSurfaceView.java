/*
 * Wraps GLSurfaceView and adds a static helper that logs every queued EGL error under the QCAR
 * tag, prefixed by the caller's prompt.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;

/// Derived GL Surface View.
public final class PlaybackGLSurfaceView extends GLSurfaceView
{
    /// Constructor
    public PlaybackGLSurfaceView(Context context)
    {
        super(context);
    }

    // Logs every pending EGL error
    static void checkEglError(String prompt, EGL10 egl)
    {
        int error;
        // Each eglGetError call resets the error to EGL_SUCCESS, so the loop ends once all pending
        // errors are logged.
        while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS)
        {
            Log.e("QCAR", String.format("%s: EGL error: 0x%x", prompt,
                Integer.valueOf(error)));
        }
    }
}
