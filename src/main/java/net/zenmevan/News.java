/*
 * Runs a news screen laid out like the member screen: two stretched backgrounds, a menu list in a
 * left panel and a second list beside it. onCreate measures the screen, sizes both lists with
 * toPixels, starts a NewsLoadTask on this activity and attaches click listeners to both lists and
 * both buttons. applyScreenScale writes the shared fields scaledPx, screenWidth and screenHeight,
 * so it has to run before the backgrounds are scaled. onCreateDialog builds the spinner for dialog
 * id 0, and onTouch slides the center panel, carrying one drag in fields from DOWN to UP.
 */
package net.zenmevan;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class News extends Activity implements OnTouchListener
{
	ImageButton backButton, secondButton, goButton;
	ListView listView, detailList;
	/**
	 * Both backgrounds are recycled in onDestroy; tempBitmap holds a full-size decode only while
	 * it is being scaled.
	 */
	Bitmap menuBitmap, newsBitmap, tempBitmap;
	RelativeLayout leftPanel;
	LinearLayout centerPanel;
	LayoutParams centerParams, leftParams;
	ColumnAdapter adapter;
	NewsHelper helper;
	/**
	 * rawX, downX and deltaX carry one touch gesture from DOWN to UP in screen pixels; scaledPx is
	 * the result slot for toPixels.
	 */
	int scaledPx, screenWidth, screenHeight, rawX, downX, deltaX, rightDistance;
	/**
	 * Copied from Home's static values when this activity object is built, so later changes there
	 * are not seen here.
	 */
	int thresholdLeft = Home.thresholdLeft, thresholdRight = Home.thresholdRight, thresholdCenter = Home.thresholdCenter, thresholdSnap = Home.thresholdSnap, thresholdMenu = Home.thresholdMenu;
	/**
	 * Emptied in onDestroy before the lists lose their adapters.
	 */
	ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	String tag;
	DrawerController slider;
	Navigator navigator;
	
	/**
	 * Density first, then the diagonal factor; for example 15 dp at density 3.0 is 45 px, and on a
	 * 7.5-inch screen 45 × 1.5 = 67.5 truncates to 67. Each call also refreshes screenWidth and
	 * screenHeight.
	 */
	private int toPixels(int dp) {
		scaledPx = (int) (dp * getResources().getDisplayMetrics().density);
		applyScreenScale();
		return scaledPx;
	}

	/**
	 * Decodes at full size, returning null on a missing file or read error; the screen then shows no
	 * background.
	 */
	private static Bitmap loadBitmapFile(String imagePath) {
		try {
		    BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    FileInputStream sizeIS = new FileInputStream(imagePath);
		    BitmapFactory.decodeStream(sizeIS, null, options);
		    sizeIS.close();
		    FileInputStream decodeIS;
		    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		    decodeOptions.inSampleSize = 1;
		    decodeIS = new FileInputStream(imagePath);
		    Bitmap temp = BitmapFactory.decodeStream(decodeIS, null, decodeOptions);
		    decodeIS.close();
		    return temp;
		}catch (FileNotFoundException e) {

		}catch (IOException e) {
		    e.printStackTrace();
		}
		return null;
	}

	// Scales scaledPx by the screen diagonal and trims screenHeight by density bucket
	private void applyScreenScale() {

		// Read again on every call, so the density trim below starts from the raw display height
		// each time.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		System.out.println(screenWidth);
		System.out.println(screenHeight);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		double wi=dm.widthPixels/dm.xdpi;
		double hi=dm.heightPixels/dm.ydpi;
		
		double x = Math.pow(wi,2);
		double y = Math.pow(hi,2);
		
		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;
		
		// Diagonal in inches from each axis's pixels over its dpi; for example 800 by 1280 px at
		// 213 dpi gives about 3.76 and 6.01 inches, a diagonal near 7.1, which multiplies scaledPx
		// by 1.5.
		double screenInches = Math.sqrt(x+y);
		System.out.println(Math.ceil(screenInches));
		
		// Factors by diagonal: 0.9 above 3.1 up to 4.9 inches, 1.25 above 6 up to 7, 1.5 up to 8,
		// 1.75 up to 9 and 2 up to 10; every other size keeps scaledPx.
		if(screenInches <= 3.1)
		{
			System.out.println("3.1");
		}
		else if(screenInches <= 4.9)
		{
			scaledPx = (int)(scaledPx * 0.9);
			System.out.println("4.9");
		}
		else if(screenInches <= 6)
		{ 
			System.out.println("6");
		}
		else if(screenInches <= 7)
		{ 
			scaledPx = (int)(scaledPx * 1.25);		
			System.out.println("7");
		}
		else if(screenInches <= 8)
		{
			scaledPx = (int)(scaledPx * 1.5);		
			System.out.println("8");
		}
		else if(screenInches <= 9)
		{
			scaledPx = (int)(scaledPx * 1.75);		
			System.out.println("9");
		}
		else if(screenInches <= 10)
		{
			scaledPx = 2 * scaledPx;		
			System.out.println("10");
		}
		else
		{
			System.out.println("x");
		}
		
		// Only xdpi decides the trim: 25 px off for 186.5 up to 227, 50 px for 280 up to 400 and
		// 75 px from 400 up; other densities keep the whole height.
		if(xdpi < 140)
			System.out.println("ldpi");
		else if((xdpi < 186.5) && (xdpi >= 140))
			System.out.println("mdpi");
		else if((xdpi < 227) && (xdpi >= 186.5))
		{ 
			System.out.println("tvdpi"); 
			screenHeight = screenHeight - 25;
		}
		else if((xdpi < 280) && (xdpi >= 227))
			System.out.println("hdpi");
		else if((xdpi < 400) && (xdpi >= 280))
		{ 
			System.out.println("xhdpi"); 
			screenHeight = screenHeight - 50;
		}
		else if(xdpi >= 400) 
		{
			screenHeight = screenHeight - 75; 
			System.out.println("xxhdpi"); 
		} 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		ActivityBootstrap.prepareScreen(News.this);
		setContentView(R.layout.news);

		// Sends one screen-view hit named News_Android each time the screen is created.
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X","UA-XXXXXXXX-X");
		Map<String, String> map = new HashMap<String, String>();
		map.put("&t", "appview");
		map.put("&cd", "News_Android");
		tracker.send(map);
		
		// scaledPx is still 0 here, so the call matters only for the screen size used to stretch
		// the backgrounds.
		applyScreenScale();
		
		ImageView menuView = (ImageView) findViewById(R.id.imageView1);
		ImageView imageView = (ImageView) findViewById(R.id.center_view);
		
		// A new activity object starts with both fields null, so both files are decoded and each
		// full-size source is recycled as soon as its scaled copy exists.
		if((menuBitmap == null) && (newsBitmap == null))
		{
			tempBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_menu.jpg");
			if (tempBitmap != null)
				menuBitmap = Bitmap.createScaledBitmap(tempBitmap, screenWidth, screenHeight, false);
		    if (tempBitmap != null && tempBitmap != menuBitmap)
		    	tempBitmap.recycle();
		    tempBitmap = null;
		    System.gc();
		    
		    tempBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_news.jpg");
		    if (tempBitmap != null)
		    	newsBitmap = Bitmap.createScaledBitmap(tempBitmap, screenWidth, screenHeight, false);
		    if (tempBitmap != null && tempBitmap != newsBitmap)
		    	tempBitmap.recycle();
		    tempBitmap = null;
		    System.gc();
		}

		menuView.setImageBitmap(menuBitmap);
	    imageView.setImageBitmap(newsBitmap);
	    backButton = (ImageButton) findViewById(R.id.bt1);
	    secondButton = (ImageButton) findViewById(R.id.bt2);
		leftPanel = (RelativeLayout) findViewById(R.id.left);
		centerPanel = (LinearLayout) findViewById(R.id.center);
		goButton = (ImageButton) findViewById(R.id.go);
		
		listView = (ListView) findViewById(R.id.lv1);
		listView.setPadding(0, toPixels(120), 0, 0);
		
		detailList = (ListView) findViewById(R.id.lv2);
		LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// Each margin passes through toPixels on its own, so all four carry the diagonal factor;
		// at density 2.0 on a 5-inch screen the sides and bottom get 30 px and the top 240 px.
		lp.setMargins(toPixels(15), toPixels(120), toPixels(15), toPixels(15));
		detailList.setLayoutParams(lp);

		slider = new DrawerController();

		// layoutState is static and shared with other DrawerController screens; 0 makes the first
		// touches take the branch where a drag from the left edge opens the panel.
		DrawerController.layoutState = 0;
		MenuData menuData = new MenuData();
		
		ArrayList<ArrayList<String>> arrayLists = menuData.createMenuItems();
		tag = "NEWS UPDATE";
		
		adapter = new ColumnAdapter(this, arrayLists, tag);		
		
		// Any exception from creating or starting the task is swallowed, so the menu adapter and
		// click listeners below are still set.
		try
		{
			NewsLoadTask newsTask = new NewsLoadTask(News.this);
			newsTask.execute();
		}
		catch(Exception e) {}
		
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new NewsMenuClickListener(News.this));
		detailList.setOnItemClickListener(new NewsItemClickListener(News.this));
		backButton.setOnClickListener(new NewsLayoutToggleListener(News.this));
		secondButton.setOnClickListener(new NewsRefreshClickListener(News.this));
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    ProgressDialog dialog;
	    switch(id) {
	    case 0:
	        dialog = new ProgressDialog(this);
	        dialog.setMessage("Downloading.....");
	        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        dialog.setCancelable(true);
	        dialog.show();
	    	break;
	    default:
	        dialog = null;
	    }
	    return dialog;
	}
	
	@Override
	protected void onDestroy() {	
			
		// A background whose file was missing is null here.
		items.clear();
		// Both lists drop their adapters before the bitmaps they might draw are recycled.
		listView.setAdapter(null);
		detailList.setAdapter(null);
		
		if (menuBitmap != null)
			menuBitmap.recycle();
		if (newsBitmap != null)
			newsBitmap.recycle();
		menuBitmap = null;
		newsBitmap = null;
		tempBitmap = null;
	  
		super.onDestroy();
	}

	/**
	 * At layoutState 0 only a touch that began left of thresholdLeft can pull the panel open; at
	 * any other value the center panel follows the finger up to thresholdCenter. Returning true
	 * keeps MOVE and UP events coming.
	 */
	@Override
	public boolean onTouch(final View view, MotionEvent motionEvent) 
	{
		rawX = (int) motionEvent.getRawX();
		centerParams = (LayoutParams) centerPanel.getLayoutParams();
		switch(motionEvent.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:			
				leftPanel.setVisibility(View.VISIBLE);		
				downX = rawX;			
				deltaX = 0;
				break;
	
			case MotionEvent.ACTION_MOVE:
				// Positive means the finger moved left of DOWN, negative means right; UP reads the
				// value from the last MOVE, or 0 when there was none.
				deltaX = downX - rawX;
				rightDistance = screenWidth - rawX;
				
				// Closed state: only rightward moves of a touch that began near the left edge pull
				// the panel; otherwise the position is capped at thresholdCenter.
				if(DrawerController.layoutState == 0)
				{
					if(downX < thresholdLeft)
					{
						if(deltaX < 0)
						{
							slider.openSidePanelClamped(centerPanel, leftPanel, rawX, thresholdCenter);
						}
					}
				}
				else 
				{
					if(rawX > thresholdCenter)
					{
						rawX = thresholdCenter;
					}
					slider.applyLeftMargin(rawX, centerParams, centerPanel);
				}
				
				break;
				
			case MotionEvent.ACTION_UP:
				// Closed state: a touch begun left of thresholdLeft opens the panel when its last
				// MOVE was more than thresholdRight px right of DOWN, and closes it otherwise. If
				// thresholdRight were 150, DOWN at 10 and a last MOVE at 200 would give −190 and
				// open.
				if(DrawerController.layoutState == 0)
				{
					if(downX < thresholdLeft)
					{
						if(deltaX < -thresholdRight)
						{
							slider.openSidePanel(centerPanel, leftPanel, thresholdCenter);
						}
						else
						{
							slider.closeSidePanel(leftPanel, centerPanel);
						}
					}
				}
				else  
				{
					// Open state: only a touch that began right of thresholdCenter settles the
					// panel, closing it after more than thresholdRight px leftward and reopening
					// it otherwise; other touches leave it where MOVE put it.
					if(downX > thresholdCenter)
					{
						if(deltaX > thresholdRight)
						{
							slider.closeSidePanel(leftPanel, centerPanel);
						}
						else
						{
							slider.openSidePanel(centerPanel, leftPanel, thresholdCenter);
						}
					}
				}
				break;
		}
		return true;
	}
}
