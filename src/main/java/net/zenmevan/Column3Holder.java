/*
 * Holds the picture, title, detail text and button views of one activity_column3 row, together
 * with the VideoAdapter that filled them.
 */
package net.zenmevan;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

// Holds the views of one activity_column3 row.
final class Column3Holder {
    public ImageView pic;
    public TextView title;
    public TextView detail;
    public ImageButton button;
    final VideoAdapter adapter;

    Column3Holder(VideoAdapter adapter) {
    	this.adapter = adapter;
    }
}
