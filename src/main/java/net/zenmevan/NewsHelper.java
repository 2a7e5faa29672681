/*
 * A list adapter that turns a list of HashMaps into news rows. Each row shows the map's "title",
 * "text" and "date" strings and loads its "pic" URL through the adapter's own ImageLoader. getView
 * inflates a fresh activity_column2 row on every call and fills it through a new CardViewHolder.
 * getItem and getItemId return the position itself, not the map.
 */
package net.zenmevan;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class NewsHelper extends BaseAdapter {

    private Activity activity;
    private ArrayList items = new ArrayList();

    /**
     * Each adapter keeps the inflater of its own activity.
     */
    private LayoutInflater inflater = null;
    
    private CardViewHolder holder;
    
    public ImageLoader imageLoader;
    
    public NewsHelper(Activity a, ArrayList items) {
        activity = a;
        this.items = items;
		inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View row,
            ViewGroup parent) {
		if (row == null) {
			// The title is printed only when the list supplies no recycled row.
			System.out.println((String) ((HashMap) items.get(position)).get("title"));
		}
		
		// The row passed in is always replaced by a newly inflated one, so recycled rows are never
		// refilled here.
		row = inflater.inflate(R.layout.activity_column2, null);
		
		holder = new CardViewHolder(this);
		holder.pic = (ImageView) row.findViewById(R.id.Pic2);
		holder.title = (TextView) row.findViewById(R.id.title);
		holder.detail = (TextView) row.findViewById(R.id.detail);
		holder.date = (TextView)row.findViewById(R.id.date);
		
		holder.title.setText((CharSequence) ((HashMap) items.get(position)).get("title"));
		holder.detail.setText(((CharSequence) ((HashMap) items.get(position)).get("text")));
		holder.date.setText(((CharSequence) ((HashMap) items.get(position)).get("date")));
		
		// displayImage records this URL for the ImageView, so a bitmap still loading for an
		// earlier URL is not shown in it.
		imageLoader.displayImage((String)((HashMap) items.get(position)).get("pic"), holder.pic);
		
        return row;
    }
}
