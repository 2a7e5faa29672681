/*
 * Runs the shop screen: a center panel with a web view over a full-screen background, plus a left
 * menu drawer revealed by dragging or by the menu button. onCreate sends an analytics view and
 * measures the display. It then loads and scales two background images from external storage, lays
 * out the list and web view, starts a web load task and wires the listeners. onTouch turns drags
 * on the center panel into DrawerController calls, and that class's static layoutState decides
 * whether a gesture opens or closes the drawer. onDestroy recycles the backgrounds that onCreate
 * decoded.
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
import android.webkit.WebView;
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

public class Shop extends Activity implements View.OnTouchListener {

	// Interface Element
	ImageButton menuButton;
	LinearLayout centerLayout;
	RelativeLayout leftLayout;
	ListView listView;
	WebView webView;

	// Global Variables
	int touchX, dragDistance, downX, offsetX;
	int screenWidth, screenHeight, iconSize;
	/**
	 * These bounds are copied from Home's thresholds when the activity is built and are compared
	 * with raw pixel x positions in onTouch; rightBound is both the drag clamp and the open
	 * position given to openSidePanel.
	 */
	int leftBound = Home.thresholdLeft;
	int centerBound = Home.thresholdRight;
	int rightBound = Home.thresholdCenter;
	int edgeBound = Home.thresholdSnap;
	int menuOffset = Home.thresholdMenu;

	String title;

	DrawerController drawerController;
	FrameLayout.LayoutParams centerParams, leftParams;

	ColumnAdapter adapter;

	// Memory management
	Navigator navigator;
	/**
	 * menuBitmap and shopBitmap are the screen-sized backgrounds this activity recycles in
	 * onDestroy; tempBitmap only holds a full-size decode between loading and scaling.
	 */
	Bitmap menuBitmap, shopBitmap, tempBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ActivityBootstrap.prepareScreen(this);

		setContentView(R.layout.shop);

		// Tracker
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(
				"UA-XXXXXXXX-X", "UA-XXXXXXXX-X");

		// One app-view hit is sent per onCreate, with the hit type under the &t key and the screen
		// name under &cd.
		Map<String, String> trackingMap = new HashMap<String, String>();
		trackingMap.put("&t", "appview");
		trackingMap.put("&cd", "Shop_Android");
		tracker.send(trackingMap);

		// FIND SCREEN SIZE AND SET ICON SIZE
		initScreenMetrics();

		// Set up image view
		ImageView menuHolder = (ImageView) findViewById(R.id.imageView1);
		ImageView shopHolder = (ImageView) findViewById(R.id.center_view);

		// Both fields are null on a fresh instance, so this block runs on every onCreate; scaling
		// uses the width and height that initScreenMetrics just set, with the height already
		// reduced for the dpi range.
		if (menuBitmap == null && shopBitmap == null) {

			// Decodes the file at full size; a missing file returns null and leaves that
			// background empty.
			tempBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_menu.jpg");

			if (tempBitmap != null)
				menuBitmap = Bitmap.createScaledBitmap(tempBitmap, screenWidth,
						screenHeight, false);

			// The full-size decode is recycled as soon as the scaled copy exists, so only one
			// unscaled image is held at a time; one already at screen size is the copy itself.
			if (tempBitmap != null && tempBitmap != menuBitmap)
				tempBitmap.recycle();
			tempBitmap = null;
			// The gc request between the two loads lets the collector reclaim the recycled decode
			// before the second full-size image is read.
			System.gc();

			tempBitmap = loadBitmapFile(Environment.getExternalStorageDirectory() + "/solid/bg_shop.jpg");

			if (tempBitmap != null)
				shopBitmap = Bitmap.createScaledBitmap(tempBitmap, screenWidth,
						screenHeight, false);

			if (tempBitmap != null && tempBitmap != shopBitmap)
				tempBitmap.recycle();
			tempBitmap = null;
			System.gc();

		}

		menuHolder.setImageBitmap(menuBitmap);
		shopHolder.setImageBitmap(shopBitmap);

		menuButton = (ImageButton) findViewById(R.id.bt1);
		leftLayout = (RelativeLayout) findViewById(R.id.left);
		centerLayout = (LinearLayout) findViewById(R.id.center);
		listView = (ListView) findViewById(R.id.lv1);
		// dpToPx reruns initScreenMetrics, so screenWidth, screenHeight and iconSize are reset
		// here; the backgrounds are already scaled and stay as they are.
		listView.setPadding(0, dpToPx(120), 0, 0);
		webView = (WebView) findViewById(R.id.ww);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// Each dpToPx result includes the screen-size factor: at density 2.0 on a 4.59-inch
		// screen, 120 dp gives 240 and then 216 px.
		params.setMargins(dpToPx(15), dpToPx(120), dpToPx(15), dpToPx(15));
		webView.setLayoutParams(params);

		drawerController = new DrawerController();

		try {
			// The task gets this activity as its context; an exception while creating or starting
			// it is caught and ignored, so the rest of onCreate still runs.
			final ShopWebLoadTask webLoadTask = new ShopWebLoadTask(this);
			webLoadTask.execute();
		} catch (Exception e) {
		}

		// layoutState is a static on DrawerController, so resetting it here also resets the drawer
		// state seen by any other screen.
		DrawerController.layoutState = 0;

		final MenuData menu = new MenuData();
		title = "SHOP";
		adapter = new ColumnAdapter(this, menu.createMenuItems(), title);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShopMenuClickListener(this));
		centerLayout.setOnTouchListener(this);
		menuButton.setOnClickListener(new ShopLayoutToggleListener(this));
	}

	// Gets the screen size and dpi and sets the layout to make all
	// interface elements scale for different devices
	private void initScreenMetrics() {

		// Width and height are reread from the default display on each call, so the height
		// reductions below never stack across repeated calls.
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		System.out.println(screenWidth);
		System.out.println(screenHeight);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		float dpx = dm.xdpi;
		float dpy = dm.ydpi;
		// Diagonal in inches: a 1080 × 1920 panel at 480 dpi gives 1080/480 = 2.25 and 1920/480 =
		// 4.0, so sqrt(2.25² + 4²) ≈ 4.59.
		double screenInches = Math.sqrt(x + y);

		// Select an appropriate screen scale for the receiving device
		System.out.println(Math.ceil(screenInches));
		// Each branch scales whatever iconSize already holds; the 4.59-inch example lands in the
		// 4.9 branch, so iconSize becomes 90 percent of its value. It stays unchanged at or below
		// 3.1, between 4.9 and 6, and above 10.
		if (screenInches <= 3.1) {
			System.out.println("3.1");
		} else if (screenInches <= 4.9) {
			iconSize = (int) (iconSize * .9);
			System.out.println("4.9");
		} else if (screenInches <= 6) {
			System.out.println("6");
		} else if (screenInches <= 7) {
			iconSize = (int) (iconSize * 1.25);
			System.out.println("7");
		} else if (screenInches <= 8) {
			iconSize = (int) (iconSize * 1.5);
			System.out.println("8");
		} else if (screenInches <= 9) {
			iconSize = (int) (iconSize * 1.75);
			System.out.println("9");
		} else if (screenInches <= 10) {
			iconSize = iconSize * 2;
			System.out.println("10");
		} else {
			System.out.println("x");
		}

		// select an appropriate action menu for the receiving device
		if (dpx < 140) {
			System.out.println("ldpi");

		} else if (dpx < 186.5 && dpx >= 140) {
			System.out.println("mdpi");

		} else if (dpx < 227 && dpx >= 186.5) {
			screenHeight = screenHeight - 25;
			System.out.println("tvdpi");

		} else if (dpx < 280 && dpx >= 227) {
			System.out.println("hdpi");

		} else if (dpx < 400 && dpx >= 280) {
			System.out.println("xhdpi");
			screenHeight = screenHeight - 50;

		} else if (dpx >= 400) {
			screenHeight = screenHeight - 75;
			System.out.println("xxhdpi");

		}

	}

	// Convert from device independent pixels to actual pixels
	private int dpToPx(int dp) {

		// The result is dp times density, then multiplied by the size factor inside
		// initScreenMetrics: 15 dp at density 2.0 on a 4.59-inch screen gives 30, then 27. Every
		// call overwrites iconSize.
		iconSize = (int) (dp * getResources().getDisplayMetrics().density);
		// Checks and sets screen size for the device
		initScreenMetrics();
		return iconSize;

	}

	// Load bitmaps
	private static Bitmap loadBitmapFile(String file) {

		try {

			// The first pass only reads the image bounds and allocates no pixels; the second pass
			// reopens the file and decodes every pixel, because inSampleSize is 1.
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

			// Other read errors are printed, while a missing file is passed over in silence; both
			// reach the null return, and a file the decoder cannot read also yields null through
			// the return above.
			e.printStackTrace();
		}

		return null;
	}

	// init progress bar
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		// Only id 0 builds a dialog, a cancelable spinner that is shown as it is created; any
		// other id returns null.
		switch (id) {
		case 0:

			ProgressDialog loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("Loading.....");
			loadingDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
			loadingDialog.setCancelable(true);
			loadingDialog.show();
			dialog = loadingDialog;
			break;

		default:
			break;
		}
		return dialog;
	}

	// Release the background bitmaps
	@Override
	protected void onDestroy() {

		// The list's adapter is dropped first, then both backgrounds are recycled to free their
		// pixel memory without waiting for collection, and the fields are cleared so nothing here
		// keeps a recycled bitmap.
		listView.setAdapter(null);
		// A background whose file was missing is null here.
		if (menuBitmap != null)
			menuBitmap.recycle();
		if (shopBitmap != null)
			shopBitmap.recycle();

		menuBitmap = null;
		shopBitmap = null;
		tempBitmap = null;
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Raw x is measured against the screen, so positions stay comparable with the bounds while
		// the center panel itself moves.
		touchX = (int) event.getRawX();
		centerParams = (FrameLayout.LayoutParams) centerLayout
				.getLayoutParams();

		switch (event.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:

			// The left panel is shown on every press, before it is known whether the drag will
			// open the drawer.
			leftLayout.setVisibility(View.VISIBLE);

			downX = touchX;
			dragDistance = 0;
			break;

		// handles the movement of the center screen
		case MotionEvent.ACTION_MOVE:

			dragDistance = downX - touchX;
			offsetX = screenWidth - touchX;
			// While closed, only a drag that starts left of leftBound and moves right follows the
			// finger, clamped at rightBound; while open, the center margin tracks the finger but
			// never goes past rightBound.
			if (DrawerController.layoutState == 0) {
				if (downX < leftBound) {
					if (dragDistance < 0) {
						drawerController.openSidePanelClamped(centerLayout, leftLayout, touchX,
								rightBound);
					}
				}
			}

			else {

				if (touchX > rightBound) {
					touchX = rightBound;
				}

				drawerController.applyLeftMargin(touchX, centerParams, centerLayout);

			}

			break;

		// handles closing and opening the center screen
		case MotionEvent.ACTION_UP:

			// Release uses a 150 px threshold: closed with downX 20, letting go at 200 gives -180
			// and opens, while letting go at 100 gives -80 and snaps shut. When open, a press
			// right of rightBound that moves more than 150 px left closes the drawer; anything
			// less reopens it.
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

		// Returning true for every event, ACTION_DOWN included, keeps the gesture's later MOVE and
		// UP events coming to this listener.
		return true;

	}

}
