package com.qualcomm.QCARSamples.VideoPlayback;

import android.widget.ImageView;
import android.widget.LinearLayout;

// The view holder
final class ViewHolder
{
	// The thumbnail image view
	public ImageView thumbnail;
	/**
	 * The row layout whose background marks the selected item.
	 */
	public LinearLayout container;
}
