/*
 * Shows the video list screen with a slide-out left menu. onCreate measures the screen, loads two
 * background images from the solid folder, and starts LoadVideo to fill the second list from the
 * backend's JSON. It also builds the menu with VIDEO selected. Touches on the center panel drive
 * the drawer through DrawerController, whose static layoutState records whether the menu is open.
 * toPixels and getSize share the scaledPx field, and each getSize call also rereads widthScreen
 * and heightScreen.
 */
package net.zenmevan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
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
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Video extends Activity implements View.OnTouchListener
{
	RelativeLayout leftLayout;
	LinearLayout centerLayout;
	FrameLayout.LayoutParams params;
	FrameLayout.LayoutParams centerParams;
	ListView menuList;
	ImageButton btnMenu;
	ImageButton btnControl;
	ImageButton btnGo;
	ColumnAdapter adapter;
	ListView lv2;
	DrawerController slider;
	Navigator navigator;
	ArrayList videoData;
	ArrayList items=new ArrayList();
	Bitmap background;
	Bitmap background2;
	Bitmap myBitmap;
	/**
	 * x holds the last raw touch X, and scaledPx carries a value from toPixels through getSize's
	 * scaling.
	 */
	int x,scaledPx;
	
	int widthScreen;
	int heightScreen;
	int widthMenu;
	int downX;
	int dragdistance;
	/**
	 * Drag limits are copied from Home's static thresholds when the activity object is built.
	 */
	int threshold = Home.thresholdLeft;
	int lvMenuThreshold = Home.thresholdMenu;
	int thresholdCenter = Home.thresholdCenter;
	int swipeDistance=Home.thresholdRight;
	int wCenter=Home.thresholdSnap;
	String topic;
	
	                                               
	/**
	 * Converts dp to pixels by display density, then lets getSize scale the value again by screen
	 * diagonal. For example, 120 dp at density 2 gives 240, and a 4.5-inch screen reduces it to
	 * 216.
	 */
	private int toPixels(int input){
		float scale = getResources().getDisplayMetrics().density;
		scaledPx = (int) (input * scale); // convert dip to pixels			
		getSize();		
		
		return scaledPx;
	}	
/**
 * Decodes the whole file at sample size 1. It returns null quietly for a missing file and prints
 * the error before returning null for other read failures.
 */
private static Bitmap loadBitmapFile(String dst) {         
       try {
              BitmapFactory.Options opt = new BitmapFactory.Options();
              opt.inJustDecodeBounds = true;
              FileInputStream fis = new FileInputStream(dst);
              BitmapFactory.decodeStream(fis, null, opt);
              fis.close();        
              int scale = 1;
              BitmapFactory.Options opt2 = new BitmapFactory.Options();
              opt2.inSampleSize = scale;               
              fis = new FileInputStream(dst);
              Bitmap bmp = BitmapFactory.decodeStream(fis, null, opt2);
              fis.close();
              return bmp;
       } catch (FileNotFoundException e) {
       } catch (IOException e) {
              e.printStackTrace();
       }
       return null;
}
/**
 * Reads the display size fresh each call, so the height cuts below never pile up across repeated
 * calls.
 */
private void getSize(){
	widthScreen = getWindowManager().getDefaultDisplay().getWidth();		
	heightScreen = getWindowManager().getDefaultDisplay().getHeight();
	
	System.out.println(widthScreen);
	System.out.println(heightScreen);
	
	
	DisplayMetrics dm = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dm);
	 
	// Diagonal in inches from pixels over dots per inch. For example, 1080x1920 at 480 dpi is 2.25
	// by 4 inches, about 4.59 inches across.
	double x = Math.pow(dm.widthPixels/dm.xdpi,2);
	double y = Math.pow(dm.heightPixels/dm.ydpi,2);
	double screenInches = Math.sqrt(x+y);	
	float hDpi = dm.xdpi;
	float vDpi = dm.ydpi;
	
	System.out.println(Math.ceil(screenInches));
	// Above 3.1 and up to 4.9 inches, scaledPx is multiplied by 0.9. Above 6 and up to 10 inches
	// it grows in steps from 1.25 to 2, and all other sizes leave it unchanged.
	if(screenInches<=3.1){
		System.out.println("3.1");		
	}else if(screenInches<=4.9){
		scaledPx=(int) (scaledPx*0.9);
		System.out.println("4.9");
	}else if(screenInches<=6){
		System.out.println("6");
	}else if(screenInches<=7){
		scaledPx=(int) (scaledPx*1.25);
		System.out.println("7");
	}else if(screenInches<=8){
		scaledPx=(int) (scaledPx*1.5);
		System.out.println("8");
	}else if(screenInches<=9){
		scaledPx=(int) (scaledPx*1.75);
		System.out.println("9");
	}else if(screenInches<=10){
		scaledPx=scaledPx*2;
		System.out.println("10");
	}else{
		System.out.println("x");
	}
	
	// Buckets by horizontal dpi. The tvdpi, xhdpi and xxhdpi bands take 25, 50 and 75 pixels off
	// heightScreen, so 480 dpi lowers 1920 to 1845.
	if(hDpi<140){
		System.out.println("ldpi");
	}else if(hDpi<186.5&&hDpi>=140){
		System.out.println("mdpi");
	}else if(hDpi<227&&hDpi>=186.5){
		heightScreen=heightScreen-25;
		System.out.println("tvdpi");
	}else if(hDpi<280&&hDpi>=227){
		System.out.println("hdpi");
	}else if(hDpi<400&&hDpi>=280){
		System.out.println("xhdpi");
		heightScreen=heightScreen-50;
	}else if(hDpi>=400){
		heightScreen=heightScreen-75;
		System.out.println("xxhdpi");
	}
}

	/**
	 * Fetches the video list off the main thread. Back on it, each JSON object becomes a map of
	 * name, text, pic and link for a VideoAdapter set on lv2. Any error, such as a null reply or a
	 * missing key, leaves lv2's adapter unchanged and shows a toast.
	 */
	public final void LoadVideo(){		
		new AsyncTask<Object, Object, String>() {
			@Override
			protected String doInBackground(Object... args) {
				return NetworkHelper.request("http://backend.example/solid/stream/videos.php");
			}

			@Override
			protected void onPostExecute(String reply) {
		try {
			JSONArray data = new JSONArray(reply);
			// A fresh list is made on each load, so a second call replaces the first result
			// instead of appending to it.
			videoData = new ArrayList();
			for (int i = 0; i < data.length(); i++) {
			JSONObject c = data.getJSONObject(i);							
				HashMap map = new HashMap();
		            map.put("name", c.getString("videos_name"));
		            map.put("text", c.getString("videos_text"));
		            map.put("pic", c.getString("videos_pic"));
		            map.put("link", c.getString("videos_link"));		            
		        videoData.add(map);
		        System.out.println(videoData);
		    }
		VideoAdapter adapter = new VideoAdapter(Video.this,videoData,Video.this);
		lv2.setAdapter(adapter);		
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "Load Data Failed", Toast.LENGTH_SHORT).show();
		}		
			}
		}.execute();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityBootstrap.prepareScreen(this);
		setContentView(R.layout.video);
		com.google.analytics.tracking.android.Tracker tracker = com.google.analytics.tracking.android.GoogleAnalytics.getInstance(this)
				.getTracker("UA-00000000-0", "UA-00000000-0");
		HashMap hit = new HashMap();
		hit.put("&t", "appview");
		hit.put("&cd", "Video_Android");
		tracker.send(hit);
		// The screen size must be known before the backgrounds are scaled to it.
		getSize();
		ImageView frame1 = (ImageView) this.findViewById(R.id.imageView1);
		ImageView frame2 = (ImageView) this.findViewById(R.id.center_view);		
		// Both bitmaps are null on a new activity instance, so they are loaded once per creation.
		if (background == null && background2 == null) {
			myBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_menu.jpg");
			if (myBitmap != null)
				background = Bitmap.createScaledBitmap(myBitmap, widthScreen,heightScreen, false);
			if (myBitmap != null && myBitmap != background)
				myBitmap.recycle();
			myBitmap = null;
			System.gc();
			myBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_video.jpg");
			if (myBitmap != null)
				background2 = Bitmap.createScaledBitmap(myBitmap, widthScreen,heightScreen, false);
			if (myBitmap != null && myBitmap != background2)
				myBitmap.recycle();
			myBitmap = null;
			System.gc();
		}
		frame1.setImageBitmap(background); 
		frame2.setImageBitmap(background2);	
		btnMenu=(ImageButton)findViewById(R.id.bt1);
		btnControl=(ImageButton)findViewById(R.id.bt2);
		leftLayout=(RelativeLayout)findViewById(R.id.left);		
		centerLayout=(LinearLayout)findViewById(R.id.center);
		// Only the center panel listens for touches, and onTouch turns them into drawer moves.
		centerLayout.setOnTouchListener(this);		
		btnGo=(ImageButton)findViewById(R.id.go);
		menuList = (ListView)this.findViewById(R.id.lv1);
		// Each toPixels call reruns getSize, so the screen size is reread on every conversion.
		menuList.setPadding(0, toPixels(120), 0, 0);
		lv2=(ListView)this.findViewById(R.id.lv2);
		FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT ,FrameLayout.LayoutParams.MATCH_PARENT);
        // Margins are 15 dp on the sides and bottom and 120 dp on top, each passed through the
        // screen-size scaling.
        listParams.setMargins(toPixels(15), toPixels(120), toPixels(15), toPixels(15));
		lv2.setLayoutParams(listParams);
		slider = new DrawerController();
		
		LoadVideo();
		
		// Resets the drawer to closed, because layoutState is static and shared with other
		// screens.
		DrawerController.layoutState = 0;
	
		topic = "VIDEO";
		// Passing "VIDEO" as the selected name highlights the VIDEO row.
		adapter = new ColumnAdapter(this,MenuData.createVideoMenuItems(),topic);
	    menuList.setAdapter(adapter);
	
	    menuList.setOnItemClickListener(new VideoMenuClickListener(this));
		btnMenu.setOnClickListener(new VideoLayoutToggleListener(this));
		btnControl.setOnClickListener(new VideoControlListener(this));
	}
	@Override
	protected void onDestroy() {
		// Detaches the lists and recycles the two backgrounds that onCreate scaled, then clears
		// the references.
		menuList.setAdapter(null);
		lv2.setAdapter(null);
		if (background != null)
			background.recycle();
		if (background2 != null)
			background2.recycle();
		background = null;
		background2 = null;
		myBitmap = null;
		
		super.onDestroy();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Raw X is measured in screen coordinates, so drags are compared against the screen edge
		// rather than the panel.
		x = (int) event.getRawX();
		centerParams =(FrameLayout.LayoutParams) centerLayout.getLayoutParams();
	    switch (event.getActionMasked()) { 
			case MotionEvent.ACTION_DOWN:
				leftLayout.setVisibility(View.VISIBLE);
				// The down position anchors the drag: dragdistance is downX minus the current X,
				// which is negative when moving right.
				downX = x;
				dragdistance = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				dragdistance = downX-x;
				widthMenu = widthScreen-x;  			
				if(DrawerController.layoutState == 0)  {
					// With the drawer closed, only drags that start left of threshold and move
					// right are passed, with the current X, to openSidePanelClamped.
					if(downX < threshold) {				
						if(dragdistance<0 ) {				
							slider.openSidePanelClamped(centerLayout, leftLayout, x, thresholdCenter);
						}				
					} 				
				}else {
					// With the drawer open, X is capped at thresholdCenter before it is applied as
					// the panel's margin.
					if(x > thresholdCenter) {
						x = thresholdCenter;
					}				
					slider.applyLeftMargin(x, centerParams, centerLayout);
				}
			break;
			case MotionEvent.ACTION_UP:								
				if(DrawerController.layoutState == 0) {	
					if(downX < threshold) {												
							// A rightward drag longer than swipeDistance opens the drawer, and a
							// shorter one closes it. With swipeDistance 100, a touch from 50 to
							// 200 gives -150 and opens it.
							if(dragdistance<-swipeDistance){
								slider.openSidePanel(centerLayout, leftLayout, thresholdCenter);
								
							}else{
								
								slider.closeSidePanel(leftLayout, centerLayout);									
							}								
						}					
				}else {	
					// When open, only drags that began right of thresholdCenter count. A leftward
					// drag longer than swipeDistance closes the drawer, and anything shorter
					// reopens it fully.
					if(downX > thresholdCenter) {												
						if(dragdistance>swipeDistance){
							slider.closeSidePanel(leftLayout, centerLayout);								
						}else{								
							slider.openSidePanel(centerLayout, leftLayout, thresholdCenter);
						}
				  }    					            
				}
			break;
		}									
		// Returning true consumes the gesture, so the MOVE and UP events keep arriving after DOWN.
		return true;				    	
	}	
}
