/*
 * Builds the contact screen. It reports a screen view named Contact_Android, shows the menu and
 * contact backgrounds from the solid folder on external storage, and wires the side-menu list and
 * its toggle button to listeners given this activity.
 */
package net.zenmevan;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The contact screen, with the side menu of the other screens.
 */
public class Contact extends Activity
{
	Navigator navigator;
	DrawerController drawerController;
	LinearLayout centerLayout;
	RelativeLayout leftPanel;
	/**
	 * Copied from Home when the activity is constructed, so Home.measureScreen must already have
	 * run, as the Application's onCreate does.
	 */
	int sidePanelWidth = Home.sidePanelWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityBootstrap.prepareScreen(this);
		setContentView(R.layout.contact);

		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X","UA-XXXXXXXX-X");
		Map<String, String> map = new HashMap<String, String>();
		// Measurement-protocol fields: &t is the hit type and &cd is the screen name.
		map.put("&t", "appview");
		map.put("&cd", "Contact_Android");
		tracker.send(map);

		((ImageView) findViewById(R.id.imageView1)).setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/solid/bg_menu.jpg"));
		((ImageView) findViewById(R.id.center_view)).setImageBitmap(BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/solid/bg_contact.jpg"));
		// decodeFile gives null for a missing picture, and setImageBitmap then leaves the view
		// empty.
		leftPanel = (RelativeLayout) findViewById(R.id.left);
		centerLayout = (LinearLayout) findViewById(R.id.center);

		drawerController = new DrawerController();
		// The drawer state is static and shared between screens, so each new screen resets it.
		DrawerController.layoutState = 0;
		ListView listView = (ListView) findViewById(R.id.lv1);
		listView.setAdapter(new ColumnAdapter(this, MenuData.createMenuItems(), "CONTACT"));
		listView.setOnItemClickListener(new ContactMenuListener(this));
		findViewById(R.id.bt1).setOnClickListener(new ContactToggleListener(this));
	}
}
