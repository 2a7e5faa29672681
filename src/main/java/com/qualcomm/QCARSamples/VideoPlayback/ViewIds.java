package com.qualcomm.QCARSamples.VideoPlayback;

// View resource ids
public final class ViewIds
{
	/**
	 * Hard-coded ids of the views in the itemLayout row.
	 */
	public static final int thumbnail = 2131034112;
	/**
	 * These must equal the ids the row layout gets, and a change in the resources can shift them.
	 */
	public static final int layout = 2131034113;
}
