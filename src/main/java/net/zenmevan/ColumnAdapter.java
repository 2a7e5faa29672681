/*
 * Feeds a ListView one row per menu entry, where each entry is a map with "Pic" and "Name" keys.
 * For each row it decodes the PNG named by "Pic" from the solid folder on external storage and
 * scales it to the screen size stored in Home. The row whose "Name" equals the selected name gets
 * the rounded corner background, and every other row gets a transparent one.
 */
package net.zenmevan;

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

public  final class ColumnAdapter extends BaseAdapter {
	private Context context;
	private String selectedName;
	private ColumnViewHolder viewholder;
	private ArrayList items = new ArrayList();
	
	

	public ColumnAdapter(Context context,ArrayList items,String selectedName){
		this.context = context;
		this.items = items;
		this.selectedName = selectedName;
		
		
		
		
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
	public final View getView(int pos, View view, ViewGroup parent) {
		
		LayoutInflater layoutInf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row is reused as it is and only a null view is inflated, so each view
		// property set below must be set again on every call.
		if (view == null)
			view = layoutInf.inflate(R.layout.activity_column, null);
		String imgicon = (String)((HashMap) items.get(pos)).get("Pic");
		Bitmap myBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/solid/"+imgicon+".png");		
	    // Width is the screen width divided by 1.15 and height is a fifteenth of the screen
	    // height, so 720x1280 gives 626x85. A missing file leaves icon null, which clears the
	    // row's image.
	    Bitmap icon = myBitmap == null ? null : Bitmap.createScaledBitmap(myBitmap,(int) (Home.widthScreen/1.15) , Home.heightScreen/15, false);
	    // The source is recycled only when scaling made a new bitmap, because createScaledBitmap
	    // can return the same object when the size already matches.
	    if (myBitmap != null && myBitmap != icon)
	    	myBitmap.recycle();
	    myBitmap = null;
	    System.gc();
													
		viewholder = new ColumnViewHolder(this);
		
		viewholder.icon = (ImageView) view.findViewById(R.id.Pic);
		
		viewholder.icon.setImageBitmap(icon); 
		
		viewholder.rowLayout = (LinearLayout)view.findViewById(R.id.linearLayout1);
		
		final String name = (String) ((HashMap) items.get(pos)).get("Name");
		// The comparison is exact and case-sensitive, so only a matching row is highlighted; both
		// branches set a background so reused rows lose an old highlight.
		if(name.equals(selectedName)) {
			viewholder.rowLayout.setBackgroundResource(R.drawable.corner);
		}else {
			viewholder.rowLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		
		return view;
		
	}
	

}
