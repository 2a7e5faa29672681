package com.qualcomm.QCARSamples.VideoPlayback;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/// Helper class to choose EGL configuration.  Returns a configuration with exactly the component sizes requested 
final class ComponentSizeConfigChooser implements GLSurfaceView.EGLConfigChooser {

	/**
	 * A shared scratch buffer for every attribute read, so calls on one instance must not overlap.
	 */
	private int[] tempValue = new int[1];
	protected int redSize;
    protected int greenSize;
    protected int blueSize;
    protected int alphaSize;
    protected int depthSize;
    protected int stencilSize;

    public ComponentSizeConfigChooser(int redSize,
    		int greenSize, int blueSize, int alphaSize) {
    	this.redSize = redSize;
    	this.greenSize = greenSize;
    	this.blueSize = blueSize;
    	this.alphaSize = alphaSize;
        // Depth and stencil are minimums, not exact sizes. Any stencil size passes, and depth
        // needs at least 16 bits.
        depthSize = 16;
        stencilSize = 0;
    }

    // Searches for a list of config options matching the expected choices
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
    {
        // Create constant for the standard configuration
    	int[] standardConfig = new int[] 
        {
            EGL10.EGL_RED_SIZE, 4,
            EGL10.EGL_GREEN_SIZE, 4,
            EGL10.EGL_BLUE_SIZE, 4,
            EGL10.EGL_RENDERABLE_TYPE, 4,
            EGL10.EGL_NONE
        };
        
        // Initial check for number of configurations
        // Throw if none is supported
        int[] num_config = new int[1];
        // The first call passes a null array only to learn how many configs have at least 4 bits
        // per colour and support OpenGL ES 2.
        egl.eglChooseConfig(display, standardConfig, null, 0, num_config);
        int numConfig = num_config[0];
        // Throws when nothing matches, so this method never returns null on an empty list.
        if (numConfig <= 0)
        {
            throw new IllegalArgumentException("No matching EGL configs");
        }

        // Allocate then read the array of minimally compatible configs
        EGLConfig[] config = new EGLConfig[numConfig];
        // The second call fills an array sized from that count.
        egl.eglChooseConfig(display, standardConfig, config, numConfig, num_config);

        // Select the configuration that matches the required configuration
        return findMatchingConfig(egl, display, config);
    }

    // Finds a configuration with exactly matching color sizes, or null. 
    private EGLConfig findMatchingConfig(EGL10 egl,
        EGLDisplay display, EGLConfig[] configs)
    {
        // Configs are tried in the order EGL returned them. The first one that meets the depth and
        // stencil minimums and matches every colour size exactly wins.
        for (EGLConfig config : configs) 
        {
            int depth_ = getConfigAttrib
        		(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            int stencil_ = getConfigAttrib
        		(egl, display, config, EGL10.EGL_STENCIL_SIZE);
            if ((depth_ >= depthSize) && (stencil_ >= stencilSize))
            {
                int r = getConfigAttrib
            		(egl, display, config, EGL10.EGL_RED_SIZE);
                int g = getConfigAttrib
            		(egl, display, config, EGL10.EGL_GREEN_SIZE);
                int b = getConfigAttrib
            		(egl, display, config, EGL10.EGL_BLUE_SIZE);
                int a = getConfigAttrib
            		(egl, display, config, EGL10.EGL_ALPHA_SIZE);
                if ((r == redSize) && (g == greenSize)
                		&& (b == blueSize) && (a == alphaSize))
                {
                    return config;
                }
            }
        }
        // Returns null when no config matches exactly, even though the earlier list was not empty.
        return null;
    }

    // Gets the value of a given attribute for the configuration
    // Returns 0 on failure
    private int getConfigAttrib(EGL10 egl, EGLDisplay display,
        EGLConfig config, int attribute)
    {
        // A failed query reads as 0, so a nonzero required size never matches on a failed read.
        return egl.eglGetConfigAttrib
    		(display, config, attribute, tempValue) ? 
    				tempValue[0] : 0;
    }
}
