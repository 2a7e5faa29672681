package net.zenmevan;

import android.widget.ImageView;
import android.widget.TextView;

// Holds the views of one activity_column2 row.
final class CardViewHolder {
    public ImageView pic;
    public TextView title;
    public TextView detail;
    public TextView date;
    /**
     * Set once in the constructor; this class never reads it.
     */
    final NewsHelper adapter;

    CardViewHolder(NewsHelper adapter) {
    	this.adapter = adapter;
    }
}
