/*
 * Runs the social media screen: a center panel listing social links over a full-screen background,
 * with a left menu drawer opened by dragging or by the menu button. onCreate sends an analytics
 * view and measures the display. It then scales two backgrounds from external storage and fills
 * two lists, the drawer menu and the social links, each with its own click listener. onTouch feeds
 * center-panel drags to DrawerController, whose static layoutState chooses between opening and
 * closing. onDestroy recycles the decoded backgrounds.
 */
package net.zenmevan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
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
import java.util.HashMap;
import java.util.Map;

public class Social extends Activity implements View.OnTouchListener {
	
	// Interface Element
		ImageButton menuButton, goButton;
		LinearLayout centerLayout;
		RelativeLayout leftLayout;
		ListView listView, secondListView;
		
		// Global Variables	
		int touchX, dragDistance, downX, offsetX;
		int screenWidth, screenHeight, iconSize;
		/**
		 * The bounds are copied from Home's thresholds when the activity is built and are used as
		 * raw pixel x positions; rightBound both caps the dragged margin and is the resting open
		 * position.
		 */
		int leftBound = Home.thresholdLeft;
		int centerBound = Home.thresholdRight; 
		int rightBound = Home.thresholdCenter;
		int edgeBound = Home.thresholdSnap;
		int menuOffset = Home.thresholdMenu;
		
		String title;
		
		DrawerController drawerController;
		FrameLayout.LayoutParams  centerParams, leftParams;

		ColumnAdapter adapter, secondAdapter;
		
		//Memory management
		Navigator navigator;
		/**
		 * The two backgrounds belong to this activity and are recycled in onDestroy; tempBitmap
		 * holds only the unscaled decode between loading and scaling.
		 */
		Bitmap menuBitmap, socialBitmap, tempBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
			super.onCreate(savedInstanceState);

			ActivityBootstrap.prepareScreen(this);
			
			setContentView(R.layout.social);
		
		// Tracker
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X", "UA-XXXXXXXX-X");
		
		// A single app-view hit with screen name Social_Android is sent each time the activity is
		// created.
		Map<String, String> trackingMap = new HashMap<String, String>();
		trackingMap.put("&t", "appview");
		trackingMap.put("&cd", "Social_Android");
		tracker.send(trackingMap);
									
		// FIND SCREEN SIZE AND SET ICON SIZE
		 initScreenMetrics();
		 
		// Set up image view
					ImageView menuHolder = (ImageView) findViewById(R.id.imageView1);
					ImageView socialHolder = (ImageView) findViewById(R.id.center_view);

					// A new instance starts with both fields null, so both images load on every
					// onCreate, scaled to the size initScreenMetrics measured, with the height
					// already trimmed for the dpi range.
					if(menuBitmap == null && socialBitmap == null)
					{

					// A missing file makes loadBitmapFile return null, and that background stays
					// empty.
					tempBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_menu.jpg");

					if (tempBitmap != null)
						menuBitmap = Bitmap.createScaledBitmap(tempBitmap, screenWidth, screenHeight, false);

					// A scaled copy that differs from the decode lets the full-size image be
					// recycled at once, so only one unscaled image is held at a time.
					if (tempBitmap != null && tempBitmap != menuBitmap)
						tempBitmap.recycle();
					tempBitmap = null;
					System.gc();

					tempBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_social.jpg");

					if (tempBitmap != null)
						socialBitmap = Bitmap.createScaledBitmap(tempBitmap, screenWidth, screenHeight, false);

					if (tempBitmap != null && tempBitmap != socialBitmap)
						tempBitmap.recycle();
					tempBitmap = null;
					// Asking for collection after each recycle lets the freed decode be reclaimed
					// before the next large read.
					System.gc();

					}

					menuHolder.setImageBitmap(menuBitmap);
					socialHolder.setImageBitmap(socialBitmap);
		
		
		menuButton = (ImageButton) findViewById(R.id.bt1);
		leftLayout = (RelativeLayout) findViewById(R.id.left);
		centerLayout = (LinearLayout) findViewById(R.id.center);
		goButton = (ImageButton) findViewById(R.id.go);
		listView = (ListView) findViewById(R.id.lv1);
		// dpToPx calls initScreenMetrics again, resetting screenWidth, screenHeight and iconSize
		// after the backgrounds are already scaled.
		listView.setPadding(0, dpToPx(120), 0, 0);
		secondListView = (ListView) findViewById(R.id.lv2);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.FILL_PARENT, android.widget.FrameLayout.LayoutParams.FILL_PARENT);
		
		// With density 2.0 on a 4.59-inch screen, 15 dp becomes 30 then 27 px and 120 dp becomes
		// 240 then 216 px, so the links list sits 216 px below the top.
		params.setMargins(dpToPx(15), dpToPx(120), dpToPx(15), dpToPx(15));
		secondListView.setLayoutParams(params);
		
		drawerController = new DrawerController();
				
		// layoutState is static on DrawerController, so this reset affects every screen sharing the
		// drawer.
		DrawerController.layoutState = 0;
				
		final MenuData menu = new MenuData();	
		title = "SOCIAL MEDIA";
		// The drawer list and the links list share title but take their items from MenuData and
		// SocialLinkList respectively.
		adapter = new ColumnAdapter(this, menu.createMenuItems(), title);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SocialMenuClickListener(this));
		
		final SocialLinkList socialPlatforms = new SocialLinkList();
		secondAdapter = new ColumnAdapter(this, socialPlatforms.getSocialLinks(), title);
		
		secondListView.setAdapter(secondAdapter);
		secondListView.setOnItemClickListener(new SocialLinksClickListener(this));
			
		centerLayout.setOnTouchListener(this);
		menuButton.setOnClickListener(new SocialLayoutToggleListener(this));
	
	}
	
	// Gets the screen size and dpi and sets the layout to make all
	// interface elements scale for different devices
	private void initScreenMetrics() {
		
		// Dimensions are reread on every call, so the height subtractions below apply once per
		// call and do not accumulate.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		System.out.println(screenWidth);
		System.out.println(screenHeight);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		float dpx = dm.xdpi;
		float dpy = dm.ydpi;
		// For 1080 × 1920 pixels at 480 dpi: 2.25 and 4.0 inches per side, and a diagonal of about
		// 4.59.
		double screenInches = Math.sqrt(x+y);		
	
	// Select an appropriate screen scale for the receiving device
		System.out.println(Math.ceil(screenInches));
		// The size buckets multiply the current iconSize; the 4.59 example takes the 4.9 branch,
		// giving 0.9 times its value, and screens at or below 3.1, between 4.9 and 6, or above 10
		// leave it unchanged.
		if (screenInches <= 3.1) {
			System.out.println("3.1");
		}
		else if (screenInches <= 4.9) {
			iconSize = (int)(iconSize * .9);
			System.out.println("4.9");
		}
		else if (screenInches <= 6) {
			System.out.println("6");
		}
		else if (screenInches <= 7) {
			iconSize = (int)(iconSize * 1.25);
			System.out.println("7");
		}
		else if (screenInches <= 8) {
			iconSize = (int)(iconSize * 1.5);
			System.out.println("8");
		}
		else if (screenInches <= 9 ) {
			iconSize = (int)(iconSize * 1.75);
			System.out.println("9");
		}
		else if (screenInches <= 10) {
			iconSize = iconSize * 2;
			System.out.println("10");
		}
		
		else {
			System.out.println("x");
		}
		
		// select an appropriate action menu for the receiving device
		
		if (dpx < 140) {
			System.out.println("ldpi");

		}
		else if (dpx < 186.5 && dpx >= 140) {
			System.out.println("mdpi");

		}
		else if (dpx < 227 && dpx >= 186.5) {
			screenHeight = screenHeight - 25;
			System.out.println("tvdpi");

		}
		else if (dpx < 280 && dpx >= 227) {	
			System.out.println("hdpi");
			
		}
		else if (dpx < 400 && dpx >= 280) {	
			System.out.println("xhdpi");
			screenHeight = screenHeight - 50;
			
		}
		else if  (dpx >= 400) {
			screenHeight = screenHeight - 75;
			System.out.println("xxhdpi");

		}
		
	}
	
	// Convert from device independent pixels to actual pixels
		private int dpToPx(int dp) {

			// Returns dp times density, then scaled by the bucket factor in initScreenMetrics, so
			// 120 dp at density 2.0 on a 4.59-inch screen yields 216.
			iconSize = (int) (dp * getResources().getDisplayMetrics().density);
			// Checks and sets screen size for the device
			initScreenMetrics();
			return iconSize;
		
		}
		
		// Load bitmaps
		private static Bitmap loadBitmapFile(String file) {

			try {
	
			// A bounds-only pass runs first without allocating pixels; the file is then opened
			// again and decoded at full resolution, since inSampleSize is 1.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream fis = new FileInputStream(file);
			BitmapFactory.decodeStream(fis, null, options);
			fis.close();
	
			BitmapFactory.Options options1 = new BitmapFactory.Options();
			options1.inSampleSize = 1;
			FileInputStream fis1 = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(fis1, null, options1);
			fis1.close();	
			return bitmap;
	
			} 
	
			catch (FileNotFoundException e) {
			} catch (IOException e) {
	
			// A missing file returns null without output, other read errors are printed, and a
			// file the decoder rejects also comes back as null.
			e.printStackTrace();
			}
	
	return null;
		}
			
		// Release the background bitmaps
		@Override
		protected void onDestroy() {
			
			// Both backgrounds are recycled here to free their pixel memory at once, and the
			// fields are cleared so this activity keeps no recycled bitmap.
			listView.setAdapter(null);
			// A background whose file was missing is null here.
			if (menuBitmap != null)
				menuBitmap.recycle();
			if (socialBitmap != null)
				socialBitmap.recycle();

			menuBitmap = null;
			socialBitmap = null;
			tempBitmap =  null;
			super.onDestroy();
		
		}
			

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			touchX = (int)event.getRawX();
			centerParams = (FrameLayout.LayoutParams) centerLayout.getLayoutParams();
			
			
			switch(event.getActionMasked()) {
			
			case MotionEvent.ACTION_DOWN:
					
					// Each press shows the left panel before the drag direction is known.
					leftLayout.setVisibility(View.VISIBLE);

					downX = touchX;
					dragDistance = 0;
				break;
				
				// handles the movement of the center screen
				case MotionEvent.ACTION_MOVE:
					
					dragDistance = downX - touchX;
					offsetX = screenWidth - touchX;
					// Closed: only a rightward drag that starts left of leftBound opens the panel
					// under the finger, up to rightBound. Open: the center margin follows the
					// finger, capped at rightBound.
					if (DrawerController.layoutState == 0) {
						if (downX < leftBound) {
							if (dragDistance <0) {
								 drawerController.openSidePanelClamped(centerLayout, leftLayout, touchX, rightBound);
							}	
						}					
					}
					
					else {
						
						if (touchX >rightBound) {
							touchX = rightBound;
						}
						
						drawerController.applyLeftMargin(touchX, centerParams, centerLayout);
						
					}

					break;

				// handles closing and opening the center screen
				case MotionEvent.ACTION_UP:
					
					// Closed with downX 20, letting go at 200 gives dragDistance -180, past -150,
					// so the drawer opens; letting go at 100 closes it again. Open, a press right
					// of rightBound moved over 150 px left closes it, and less reopens it.
					if (DrawerController.layoutState == 0) {
						
						if (downX < leftBound) {
							if (dragDistance < -150) {
								drawerController.openSidePanel(centerLayout, leftLayout, rightBound);
							}
							
							else {
								
								drawerController.closeSidePanel(leftLayout, centerLayout);
								
							}
						
						}
					
					}
					
					else {
					
						if (downX > rightBound) {
							
							if (dragDistance > 150) {
								drawerController.closeSidePanel(leftLayout, centerLayout);
							}
							
							else {
								
								drawerController.openSidePanel(centerLayout, leftLayout, rightBound);
								
							}
							
						}
						
					}
					
					break;
					
				default:
					break;
										
		}
			
		// Consuming every event, including the first press, keeps the rest of the gesture flowing
		// to this listener.
		return true;
		
		}
	
					
}
