/*
 * Holds the icon and row layout views found for one menu row, with its owning adapter.
 */
package net.zenmevan;

import android.widget.ImageView;
import android.widget.LinearLayout;

final class ColumnViewHolder {
	
		
		public ImageView icon;

		public LinearLayout rowLayout;

		final ColumnAdapter adapter;

		ColumnViewHolder(ColumnAdapter adapter) {
			this.adapter = adapter;
		}

}
