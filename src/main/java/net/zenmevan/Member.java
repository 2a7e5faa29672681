/*
 * Runs a member screen that fills three edit fields from saved preferences and keeps a menu list
 * in a left panel that slides out as the center panel is dragged. onCreate measures the screen,
 * stretches two backgrounds from external storage to that size, sizes views with toPixels, gives
 * the menu list a ColumnAdapter and registers this activity as the center panel's touch listener.
 * applyScreenScale writes the shared fields scaledPx, screenWidth and screenHeight, so it has to
 * run before the backgrounds are scaled. onTouch keeps one drag in fields from DOWN to UP and
 * hands panel moves to DrawerController.
 */
package net.zenmevan;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Member extends Activity implements OnTouchListener
{
	/**
	 * Both backgrounds belong to this activity and are recycled in onDestroy; tempBitmap holds a
	 * full-size decode only while it is being scaled.
	 */
	Bitmap menuBitmap, memberBitmap, tempBitmap;
	ImageButton backButton;
	RelativeLayout leftPanel;
	LinearLayout centerPanel;
	LayoutParams centerParams, leftParams;
	ListView listView;
	ColumnAdapter adapter;
	String tag;
	TextView userView, namesView, telView;
	EditText userEdit, nameEdit, telEdit;
	String savedUser, savedName, savedTel;

	/**
	 * scaledPx is the result slot for toPixels, and rawX, downX and deltaX carry one touch gesture
	 * from DOWN to UP in screen pixels.
	 */
	int scaledPx, screenWidth, screenHeight, rawX, downX, deltaX, rightDistance;
	/**
	 * These are copied from Home's static values when this activity object is built, so later
	 * changes there are not seen here.
	 */
	int thresholdLeft = Home.thresholdLeft, thresholdRight = Home.thresholdRight, thresholdCenter = Home.thresholdCenter, thresholdSnap = Home.thresholdSnap, thresholdMenu = Home.thresholdMenu;
	DrawerController slider;
	Navigator navigator;

	/**
	 * Converts dp to pixels by density, then applies the diagonal factor from applyScreenScale;
	 * for example 120 dp at density 2.0 gives 240, and on a 6.5-inch screen 240 × 1.25 = 300. Each
	 * call also re-reads and re-trims screenWidth and screenHeight.
	 */
	private int toPixels(int dp) {
		scaledPx = (int) (dp * getResources().getDisplayMetrics().density);
		applyScreenScale();
		return scaledPx;
	}

	/**
	 * Returns the image at full size (sample size 1), or null if the file is missing or
	 * unreadable; the screen then shows no background.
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
			
		// Both sizes are read fresh from the display on each call, so the height trim below is
		// applied once per call and never piles up.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		System.out.println(screenWidth);
		System.out.println(screenHeight);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Width and height in inches; for example 1080 by 1920 px at 440 dpi on both axes gives
		// about 2.45 and 4.36, a diagonal near 5.0 inches, which keeps scaledPx unchanged.
		double wi=dm.widthPixels/dm.xdpi;
		double hi=dm.heightPixels/dm.ydpi;
		
		double x = Math.pow(wi,2);
		double y = Math.pow(hi,2);
		
		float xdpi = dm.xdpi;
		float ydpi = dm.ydpi;
		
		double screenInches = Math.sqrt(x+y);
		System.out.println(Math.ceil(screenInches));
		
		// The diagonal picks the factor: up to 3.1 inches and above 4.9 up to 6 keep scaledPx,
		// above 3.1 up to 4.9 multiplies by 0.9, then 1.25, 1.5, 1.75 and 2 for each further inch
		// up to 10, and above 10 keeps it. The int cast truncates, so 333 × 0.9 gives 299.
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

		// Only xdpi picks the height trim: 186.5 up to 227 removes 25 px, 280 up to 400 removes
		// 50, and 400 and above removes 75; other ranges keep the full height, which is what the
		// backgrounds are stretched to.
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
		ActivityBootstrap.prepareScreen(Member.this);
		// The layout has to be set before any findViewById below.
		setContentView(R.layout.member);
		
		// Sends one screen-view hit named Member_Android each time the screen is created.
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X","UA-XXXXXXXX-X");
		Map<String, String> map = new HashMap<String, String>();
		map.put("&t", "appview");
		map.put("&cd", "Member_Android");
		tracker.send(map);
		
		// A dash is the default for each key, and onCreate compares only the user key against it
		// to decide whether anything was saved.
		SharedPreferences preferences = Member.this.getSharedPreferences("save", Context.MODE_PRIVATE);
		
		savedUser = preferences.getString("user", "-");
		savedName = preferences.getString("name", "-");
		savedTel = preferences.getString("tel", "-");
		
		// scaledPx is still 0 here, so this call only sets screenWidth and screenHeight for the
		// background scaling below.
		applyScreenScale();
		
		ImageView menuView = (ImageView) findViewById(R.id.imageView1);
		ImageView imageView = (ImageView) findViewById(R.id.center_view);
		
		// Both fields have to be null for either file to load; a new activity object starts with
		// both null.
		if((menuBitmap == null) && (memberBitmap == null))
		{
			tempBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_menu.jpg");
			// The backgrounds are stretched to exactly the trimmed screen size, ignoring aspect
			// ratio. The full-size source is recycled straight after, to free its memory, unless it
			// already has that size and is itself the background.
			if (tempBitmap != null)
				menuBitmap = Bitmap.createScaledBitmap(tempBitmap, screenWidth, screenHeight, false);
			if (tempBitmap != null && tempBitmap != menuBitmap)
				tempBitmap.recycle();
			tempBitmap = null;
			// Requests a collection between the two decodes, so the first full-size image can be
			// freed before the second one is read.
			System.gc();
			
			tempBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_member.jpg");
		    if (tempBitmap != null)
		    	memberBitmap = Bitmap.createScaledBitmap(tempBitmap, screenWidth, screenHeight, false);
		    if (tempBitmap != null && tempBitmap != memberBitmap)
		    	tempBitmap.recycle();
		    tempBitmap = null;
		    System.gc();

		}
	    menuView.setImageBitmap(menuBitmap);	    
	    imageView.setImageBitmap(memberBitmap);
	    backButton = (ImageButton) findViewById(R.id.bt1);
		leftPanel = (RelativeLayout) findViewById(R.id.left);
		centerPanel = (LinearLayout) findViewById(R.id.center);
		
		listView = (ListView) findViewById(R.id.lv1);
		// The 120 dp goes through toPixels, so the top padding also carries the diagonal factor.
		listView.setPadding(0, toPixels(120), 0, 0);
		
		userView = (TextView) findViewById(R.id.user);
		namesView = (TextView) findViewById(R.id.names);
		namesView.setPadding(0, toPixels(15), 0, 0);
		
		telView = (TextView) findViewById(R.id.tel);
		
		slider = new DrawerController();
		
		nameEdit = (EditText) findViewById(R.id.e_names);
		userEdit = (EditText) findViewById(R.id.e_user);
		telEdit = (EditText) findViewById(R.id.e_tel);
		
		nameEdit.setBackgroundColor(Color.GRAY);
		userEdit.setBackgroundColor(Color.GRAY);
		telEdit.setBackgroundColor(Color.GRAY);
		
		LinearLayout f = (LinearLayout) findViewById(R.id.f);
		// The layout fills its parent, and its 110 dp top margin passes through toPixels like the
		// other sizes.
		LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp.setMargins(0, toPixels(110), 0, 0);
		f.setLayoutParams(lp);
		
		// Only the user key decides; if it was saved but name or tel was not, those fields show a
		// dash. The labels get the custom font only on this path.
		if(!savedUser.equalsIgnoreCase("-"))
		{
			userEdit.setText(savedUser);
			nameEdit.setText(savedName);
			telEdit.setText(savedTel);
			StyleHelper.applyCustomFont(Member.this, userView);
			StyleHelper.applyCustomFont(Member.this, namesView);
			StyleHelper.applyCustomFont(Member.this, telView);
		}

		// layoutState is static and shared with every screen that uses DrawerController; setting
		// it to 0 makes this screen's first touches take the branch where a drag from the left
		// edge opens the panel.
		DrawerController.layoutState = 0;		
		MenuData menuData = new MenuData();
		ArrayList<ArrayList<String>> arrayLists = menuData.createMenuItems();
		tag = "MEMBER";
		
		adapter = new ColumnAdapter(this, arrayLists, tag);
		listView.setAdapter(adapter);	
		
		listView.setOnItemClickListener(new MenuItemClickListener(Member.this));
		// Only the center panel feeds onTouch, and since onTouch returns true for every event,
		// MOVE and UP keep arriving after DOWN.
		centerPanel.setOnTouchListener(Member.this);
		backButton.setOnClickListener(new MemberClickListener(Member.this));
	}

	@Override
	protected void onDestroy() {	

		// The adapter is detached before the bitmaps are recycled. A background whose file was
		// missing is null here.
		listView.setAdapter(null);
		
		if (menuBitmap != null)
			menuBitmap.recycle();
		if (memberBitmap != null)
			memberBitmap.recycle();
		// Clearing the fields keeps the recycled bitmaps from being reached through this activity.
		menuBitmap = null;
		memberBitmap = null;
		tempBitmap = null;
	  
		super.onDestroy();
	}

	/**
	 * Branches on DrawerController.layoutState: at 0 the panel can only be pulled open by a touch
	 * that began left of thresholdLeft, and at any other value the center panel follows the finger
	 * up to thresholdCenter.
	 */
	@Override
	public boolean onTouch(final View view, MotionEvent motionEvent) {

		rawX = (int) motionEvent.getRawX();
		centerParams = (LayoutParams) centerPanel.getLayoutParams();
		switch(motionEvent.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:			
				// The left panel is made visible on every press, before it is known whether a drag
				// follows.
				leftPanel.setVisibility(View.VISIBLE);
				downX = rawX;			
				deltaX = 0;
			break;
			case MotionEvent.ACTION_MOVE:
				// A positive value means a leftward move and a negative value a rightward move. UP
				// uses the value from the last MOVE of the same touch, or 0 when it made none.
				deltaX = downX - rawX;
				rightDistance = screenWidth - rawX;
				// Closed state: the panel follows only rightward moves of a touch that began left
				// of thresholdLeft; moves back to the left leave it where it is.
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
					// Open state: the finger position is capped at thresholdCenter, so the center
					// panel never slides past that margin.
					if(rawX > thresholdCenter)
					{
						rawX = thresholdCenter;
					}
					slider.applyLeftMargin(rawX, centerParams, centerPanel);
				}
			
			break;
			case MotionEvent.ACTION_UP:
				
				// Closed state: a release more than 150 px right of DOWN opens the panel. Example:
				// DOWN at 20 and a last MOVE at 200 give deltaX −180, so it opens; a last MOVE at
				// 100 gives −80, so it closes. Touches that began at or right of thresholdLeft
				// change nothing.
				if(DrawerController.layoutState == 0)
				{
					if(downX < thresholdLeft)
					{
						if(deltaX < -150)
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
					// panel, closing it after more than 150 px leftward and reopening it
					// otherwise. A touch from further left leaves the panel where MOVE put it.
					if(downX > thresholdCenter)
					{
						if(deltaX > 150)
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
