// Stand-in for the QCAR augmented-reality SDK (a device's camera, tracker and renderer), with only
// the members the AR screen calls. There is no camera: init succeeds at once, a data set gives the
// names of its image targets, and no target is in view unless a test's own call places one.
package com.qualcomm.QCAR;

import android.app.Activity;
import android.graphics.RectF;
import android.opengl.GLES20;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class QCAR {
	private static final Map<Integer, RectF> targetsInView = new HashMap<Integer, RectF>();

	public static void setInitParameters(Activity activity, int flags) {
	}

	// Returns the init progress; 100 when done.
	public static int init() {
		return 100;
	}

	// Reads the image target names of a data set's XML file; null when it can't be read.
	public static String[] loadDataSet(String path) {
		try {
			String xml = new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
			ArrayList<String> names = new ArrayList<String>();
			Matcher m = Pattern.compile("<ImageTarget[^>]*\\sname=\"([^\"]*)\"").matcher(xml);
			while (m.find())
				names.add(m.group(1));
			return names.toArray(new String[0]);
		} catch (Exception e) {
			return null;
		}
	}

	// Where the target shows on the screen, or null when it is not in view.
	public static RectF getTargetRect(int target) {
		synchronized (targetsInView) {
			return targetsInView.get(target);
		}
	}

	// Puts a target in view at the given screen rectangle, or takes it out with null.
	public static void placeTarget(int target, RectF screenRect) {
		synchronized (targetsInView) {
			if (screenRect == null)
				targetsInView.remove(target);
			else
				targetsInView.put(target, screenRect);
		}
	}

	// Draws a camera frame: a plain clear, as there is no camera.
	public static void renderFrame() {
		GLES20.glClearColor(0f, 0f, 0f, 1f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
	}
}
