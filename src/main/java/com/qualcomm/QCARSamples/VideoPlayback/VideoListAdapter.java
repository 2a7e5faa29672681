package com.qualcomm.QCARSamples.VideoPlayback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

// The list adapter for the content view
public final class VideoListAdapter extends BaseAdapter
{
	// The application context
	private Context context;
	// The content view container
	private ArrayList items = new ArrayList();	
	private String selectedName;
	/**
	 * A new holder is built on every call, even when the row view is reused.
	 */
	private ViewHolder holder;
	
	// Initializes the list adapter
    public VideoListAdapter(Context context_, ArrayList items_, String selectedName_)
    {
        context = context_;
        items = items_;    
        selectedName = selectedName_;
    }

    // Gets the size of the items
    public final int getCount()
    {
        return items.size();
    }

    // Gets the data item associated with the specified position in the data set
    public final Object getItem(int position)
    {
        // Returns the position itself, not the item map at that position.
        return position;
    }

    // Gets the row id associated with the specified position in the list
    public final long getItemId(int position)
    {
        return position;
    }
    
    // Get the view representation of the data at the specified position 
    // in the data set
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	// Initialize the inflater
		LayoutInflater inflater = (LayoutInflater) context.getSystemService
			(Context.LAYOUT_INFLATER_SERVICE);

		// Inflate a new view when none can be reused
		if (convertView == null)
		{
			// Get the item layout
            convertView = inflater.inflate(
            	LayoutIds.itemLayout, null);
        }
		
		// Load the thumbnail image
		@SuppressWarnings("unchecked")
		Bitmap originBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/" +
    			"solid/" + (String) ((HashMap)
    			items.get(position)).get("Pic") + ".png");
		// The thumbnail size follows the screen: width divided by 1.15 and height divided by 15.
		// For example, 480x800 gives 417x53.
		int rateX = (int) (VideoPlayback.screenWidth / 1.15);
		int rateY = VideoPlayback.screenHeight / 15;
		// A missing thumbnail leaves the row without a picture.
		Bitmap miniBitmap = originBitmap == null ? null : Bitmap.createScaledBitmap(originBitmap, rateX,
				rateY, false);
		if (originBitmap != null && originBitmap != miniBitmap)
			originBitmap.recycle();
		
		// Initialize the holder
		holder = new ViewHolder();
		holder.thumbnail = (ImageView) convertView.findViewById(ViewIds.thumbnail);
		holder.thumbnail.setImageBitmap(miniBitmap);
		holder.container = (LinearLayout) convertView.findViewById
			(ViewIds.layout);
		Object itemName = ((HashMap)items.get(position)).get("Name");
		// The reference check lets a null selected name match an item with no name. Otherwise the
		// names are compared with equals.
		if (selectedName == itemName
				|| (selectedName != null && selectedName.equals(itemName)))
		{
			holder.container.setBackgroundColor
				(DrawableColorIds.selectedColor);
		}
		else
		{
			// Transparent clears the background, because a reused row may still carry the selected
			// highlight.
			holder.container.setBackgroundColor(Color.TRANSPARENT);
		}
		
		// Return the view
		return convertView;
	}    
}
