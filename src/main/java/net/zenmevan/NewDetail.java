/*
 * Shows one linked page in a MyWebView over a background stretched to the trimmed screen size.
 * onCreate measures the display, loads bg_news.jpg from external storage, wires the back button to
 * BackClickListener and then loads the link extra from the starting Intent. A failure while
 * reading the extra or setting up the web view is printed and leaves the screen without page
 * content.
 */
package net.zenmevan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class NewDetail extends Activity
{
	MyWebView webView;
	Bitmap background, tempBitmap;
	
	int screenWidth, screenHeight, scaledDp;

	/**
	 * Returns the image at full size, or null if the file is missing or unreadable; the caller then
	 * shows no background.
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityBootstrap.prepareScreen(NewDetail.this);
		setContentView(R.layout.new_detail);

		// Width and height come straight from the display; only the density check further down
		// changes the height the background is scaled to.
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
		
		double screenInches = Math.sqrt(x+y);
		System.out.println(Math.ceil(screenInches));
		
		if(screenInches <= 3.1)
		{
			System.out.println("3.1");
		}
		else if(screenInches <= 4.9)
		{
			scaledDp = (int) (scaledDp * 0.9);
			System.out.println("4.9");
		}
		else if(screenInches <= 6)
		{
			System.out.println("6");
		}
		else if(screenInches <= 7)
		{
			scaledDp = (int) (scaledDp * 1.25);
			System.out.println("7");
		}
		else if(screenInches <= 8)
		{
			scaledDp = (int) (scaledDp * 1.5);
			System.out.println("8");
		}
		else if(screenInches <= 9)
		{
			scaledDp = (int) (scaledDp * 1.75);
			System.out.println("9");
		}
		else if(screenInches <= 10)
		{
			scaledDp = 2 * scaledDp;
			System.out.println("10");
		}
		else
		{
			System.out.println("x");
		}

		// The background height loses 25 px for xdpi 186.5 up to 227, 50 px for 280 up to 400 and
		// 75 px at 400 and above; for example a screen 1920 px tall at xdpi 320 gets a background
		// 1870 px tall.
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
		ImageView imageView = (ImageView) findViewById(R.id.center_view);

		// background is null on a new activity, so the file is decoded here; a missing file leaves
		// it null and the ImageView empty.
		if(background == null)
		{
			tempBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_news.jpg");
			if (tempBitmap != null)
				background = Bitmap.createScaledBitmap(tempBitmap, screenWidth, screenHeight, false);
			if (tempBitmap != null && tempBitmap != background)
				tempBitmap.recycle();
			tempBitmap = null;
			System.gc();
		}
	    // The back button is wired whether or not the background loaded.
	    imageView.setImageBitmap(background);
		ImageButton backButton = (ImageButton) findViewById(R.id.bt1);
		backButton.setOnClickListener(new BackClickListener(NewDetail.this));

		try
		{
			// getExtras returns null when the Intent carries no extras, and the resulting
			// exception is caught below, so the screen then keeps only its background and back
			// button.
			String url = getIntent().getExtras().getString("link");
		    
			webView = (MyWebView) findViewById(R.id.ww);
			webView.loadUrl(url);
	        // JavaScript is on, pinch zoom works while the on-screen zoom buttons stay hidden,
	        // pages open zoomed out to fit their width, and the first scale is 100 percent.
	        webView.getSettings().setJavaScriptEnabled(true);
	        webView.getSettings().setBuiltInZoomControls(true);
	        webView.getSettings().setDisplayZoomControls(false);
	        webView.getSettings().setLoadWithOverviewMode(true);
	        webView.setInitialScale(100);
	        // Page navigation is routed through NewDetailWebViewClient, which is given this
	        // activity.
	        webView.setWebViewClient(new NewDetailWebViewClient(NewDetail.this));
		}
		catch(Exception e){ e.printStackTrace(); }
	}
}
