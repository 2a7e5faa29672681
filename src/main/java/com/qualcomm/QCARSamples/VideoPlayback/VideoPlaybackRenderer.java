package com.qualcomm.QCARSamples.VideoPlayback;

import android.opengl.GLSurfaceView;

import com.qualcomm.QCAR.QCAR;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/// The renderer of the AR view; the camera frame is drawn by QCAR once the content shows.
final class VideoPlaybackRenderer implements GLSurfaceView.Renderer
{
    /**
     * The flag is read on the GL thread every frame. Because it is volatile, a write from another
     * thread is seen there.
     */
    volatile boolean isActive = false;

    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
    }

    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
    }

    public void onDrawFrame(GL10 gl)
    {
        // Until the flag is set, frames draw nothing.
        if (isActive)
        {
            QCAR.renderFrame();
        }
    }
}
