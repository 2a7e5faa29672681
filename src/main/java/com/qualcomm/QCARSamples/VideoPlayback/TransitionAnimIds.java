/*
 * Fixed ids passed to overridePendingTransition when switching screens.
 */
package com.qualcomm.QCARSamples.VideoPlayback;

// Animation resource ids
public final class TransitionAnimIds
{
	public static final int exitAnim = 2130968577;
	public static final int enterAnim = 2130968579;
}
