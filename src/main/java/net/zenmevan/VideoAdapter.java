/*
 * A list adapter for video rows built from HashMaps. Each row shows "name" and "text", loads the
 * "pic" URL through the adapter's ImageLoader, and gets a button whose listener opens Play with
 * that row's "link". A row is inflated from activity_column3 only when the list passes none;
 * otherwise the recycled row is refilled.
 */
package net.zenmevan;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Package-visible so ArticleLinkListener can read the clicked row's map by its position.
	 */
	ArrayList items = new ArrayList();
	private Column3Holder holder;
	Activity activity;
	
	public ImageLoader imageLoader;
	
	public VideoAdapter(Context context, ArrayList items, Activity a) {
		this.context = context;
		this.items = items;
		activity = a;
		
		imageLoader=new ImageLoader(context.getApplicationContext());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(
						Activity.LAYOUT_INFLATER_SERVICE);
		
		if (row == null) {
			row = inflater
					.inflate(R.layout.activity_column3, null);
		}
		
		holder = new Column3Holder(this);
		holder.pic = (ImageView) row.findViewById(R.id.Pic);
		holder.title = (TextView) row.findViewById(R.id.title);
		holder.detail = (TextView) row.findViewById(R.id.detail);
		holder.button = (ImageButton) row.findViewById(R.id.imageButton1);
		
		holder.title.setText((CharSequence) ((HashMap) items.get(position)).get("name"));
		holder.detail.setText((CharSequence) ((HashMap) items.get(position)).get("text"));
		
		// A new listener replaces the one from the row's earlier position, so a recycled row's
		// button opens its current item.
		holder.button.setOnClickListener(new ArticleLinkListener(this, position));
		
		imageLoader.displayImage((String) ((HashMap) items.get(position)).get("pic"), holder.pic);
		
		return row;
	}
}
