/*
 * Fixed integer constants; selectedColor is passed to setBackgroundColor for selected rows.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

// Drawable resource ids
public final class DrawableColorIds
{
	public static final int highlightDrawable = 2130837513;
	public static final int selectedColor = 2130837553;
}
