/*
 * measureScreen derives the drawer and swipe figures from the display, and the screens share them
 * statically. onCreate builds the hub: a screen-view hit, backgrounds from external storage, the
 * side menu with its toggle and AR button, a receiver for display-message broadcasts, and push
 * registration. The registration task runs only while the device is not marked as registered on
 * the server. onDestroy cancels that task and unregisters the receiver.
 */
package net.zenmevan;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gcm.GCMRegistrar;

import java.util.HashMap;
import java.util.Map;

/**
 * The hub reached after login: side menu, AR button and push registration.
 */
public class Home extends Activity
{
	/* Figures the screens share, set from the display by measureScreen: the edge zone where a
	 * swipe may open the drawer, the open width, the swipe distance, and the screen size. */
	static int thresholdLeft, thresholdRight, thresholdCenter, thresholdSnap, thresholdMenu;
	public static int widthScreen, heightScreen, sidePanelWidth;
	static String senderId = "SOLID_PUSH_SENDER";

	Navigator navigator;
	DrawerController drawerController;
	LinearLayout centerLayout;
	RelativeLayout leftPanel;
	BackgroundSaveTask registerTask;
	MessageReceiver messageReceiver;

	static void measureScreen(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		widthScreen = dm.widthPixels;
		heightScreen = dm.heightPixels;
		// Example for an 800-pixel-wide screen: panel 600, thresholdCenter 600, thresholdLeft 100,
		// thresholdRight 200, thresholdSnap 400 and thresholdMenu 200, all by integer division.
		sidePanelWidth = widthScreen * 3 / 4;
		thresholdCenter = sidePanelWidth;
		thresholdLeft = widthScreen / 8;
		thresholdRight = widthScreen / 4;
		thresholdSnap = widthScreen / 2;
		thresholdMenu = widthScreen - sidePanelWidth;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityBootstrap.prepareScreen(this);
		setContentView(R.layout.home);

		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X","UA-XXXXXXXX-X");
		Map<String, String> map = new HashMap<String, String>();
		map.put("&t", "appview");
		map.put("&cd", "Home_Android");
		tracker.send(map);

		((ImageView) findViewById(R.id.imageView1)).setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/solid/bg_menu.jpg"));
		((ImageView) findViewById(R.id.center_view)).setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/solid/main_bg.jpg"));
		leftPanel = (RelativeLayout) findViewById(R.id.left);
		centerLayout = (LinearLayout) findViewById(R.id.center);

		drawerController = new DrawerController();
		DrawerController.layoutState = 0;
		ListView listView = (ListView) findViewById(R.id.lv1);
		listView.setAdapter(new ColumnAdapter(this, MenuData.createMenuItems(), "HOME"));
		listView.setOnItemClickListener(new HomeMenuListener(this));
		findViewById(R.id.bt1).setOnClickListener(new HomeToggleListener(this));
		findViewById(R.id.go).setOnClickListener(new VideoPlayListener(this));

		messageReceiver = new MessageReceiver(this);
		// Registered here and unregistered in onDestroy. The two must stay paired, since
		// unregistering a receiver that is not registered throws.
		registerReceiver(messageReceiver, new IntentFilter("net.zenmevan.DISPLAY_MESSAGE"));
		// An empty id means the device has no GCM registration yet. register only starts the
		// request, and the id comes back later.
		if (GCMRegistrar.getRegistrationId(this).equals(""))
			GCMRegistrar.register(this, senderId);
		if (!GCMRegistrar.isRegisteredOnServer(this)) {
			registerTask = new BackgroundSaveTask(this, this, GCMRegistrar.getRegistrationId(this));
			registerTask.execute();
		}
	}

	@Override
	protected void onDestroy() {
		// Null when the device was already registered on the server, so there is nothing to
		// cancel.
		if (registerTask != null)
			registerTask.cancel(true);
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}
}
