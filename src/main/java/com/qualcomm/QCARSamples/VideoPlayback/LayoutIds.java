/*
 * Fixed integer ids; itemLayout is inflated for list rows with no reusable view.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

// Layout resource ids
public final class LayoutIds
{
	public static final int itemLayout = 2130903040;
	public static final int controlsLayout =  2130903059;
	public static final int listLayout =  2130903067;
	public static final int menuLayout =  2130903077;
}
