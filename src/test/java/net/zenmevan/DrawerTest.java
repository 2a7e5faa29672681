/*
 * Checks the side drawer shared by the main screens. bt1 toggles it, swipes on the center view
 * open it or let it snap back, row 2 starts Social, and the last row logs out by emptying "save"
 * and starting Main. assertDrawer reads three signs of state together: the left panel's
 * visibility, the static DrawerController.layoutState and the center view's left margin. A
 * separate test follows a social link into Website.
 */
package net.zenmevan;

import static net.zenmevan.TestSupport.nextStarted;
import static net.zenmevan.TestSupport.nextStartedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
	@Before
	public void media() {
		TestSupport.media();
	}

	/**
	 * Open means left is VISIBLE, layoutState is 1 and the center margin equals
	 * Home.sidePanelWidth. Closed means GONE, 0 and 0. layoutState is static, so one value is
	 * shared by every screen.
	 */
	private static void assertDrawer(Class<?> screen, boolean open, Activity activity) {
		View left = activity.findViewById(R.id.left);
		View center = activity.findViewById(R.id.center);
		String name = screen.getSimpleName();
		assertEquals(name, open ? View.VISIBLE : View.GONE, left.getVisibility());
		assertEquals(name, open ? 1 : 0, DrawerController.layoutState);
		assertEquals(name, open ? Home.sidePanelWidth : 0,
				((FrameLayout.LayoutParams) center.getLayoutParams()).leftMargin);
	}

	@Test
	public void everyDrawerTogglesAndItsRowsLeadToTheirScreensAndLogout() {
		Class<?>[] screens = { Home.class, News.class, Social.class, Shop.class, Contact.class, Member.class, Video.class };
		for (Class<?> screen : screens) {
			Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			activity.findViewById(R.id.bt1).performClick();
			assertDrawer(screen, true, activity);
			activity.findViewById(R.id.bt1).performClick();
			assertDrawer(screen, false, activity);

			ListView menu = (ListView) activity.findViewById(R.id.lv1);
			// Position 2 must start Social from every screen that has the drawer.
			menu.performItemClick(null, 2, 2);
			assertEquals(screen.getSimpleName(), Social.class.getName(), nextStartedClass());

			// A saved user is written so that logout has something to clear; afterwards the whole
			// "save" file must be empty.
			activity.getSharedPreferences("save", 0).edit().putString("user", "x@example.com").commit();
			// Logout is the last row, whatever the menu's length.
			int logout = menu.getCount() - 1;
			menu.performItemClick(null, logout, logout);
			assertEquals(screen.getSimpleName(), Main.class.getName(), nextStartedClass());
			assertTrue(activity.getSharedPreferences("save", 0).getAll().isEmpty());
		}
	}

	/**
	 * Feeds down, move and up straight to the screen's OnTouchListener, all at y 100 with one
	 * timestamp, so the events differ only in x.
	 */
	private static void swipe(View.OnTouchListener screen, View center, int from, int to) {
		long now = SystemClock.uptimeMillis();
		screen.onTouch(center, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 100, 0));
		screen.onTouch(center, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, 100, 0));
		screen.onTouch(center, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, 100, 0));
	}

	@Test
	public void swipeFromTheLeftEdgeOpensTheDrawerAndAShortOneSnapsBack() {
		Class<?>[] screens = { News.class, Social.class, Shop.class, Member.class, Video.class };
		for (Class<?> screen : screens) {
			Activity activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			View center = activity.findViewById(R.id.center);
			// Moving 5 to 25 (20 px) must leave the drawer closed, 5 to 205 (200 px) must open it,
			// and 300 to 100 (200 px leftward) must close it again.
			swipe((View.OnTouchListener) activity, center, 5, 25);
			assertDrawer(screen, false, activity);
			swipe((View.OnTouchListener) activity, center, 5, 205);
			assertDrawer(screen, true, activity);
			swipe((View.OnTouchListener) activity, center, 300, 100);
			assertDrawer(screen, false, activity);
		}
	}

	@Test
	public void socialLinkOpensWebsiteWithItsLinkAndTitle() {
		// Row 1 of the social list must start Website with the link as "id"; Website shows its
		// title in tv1 and loads the link.
		Social social = Robolectric.buildActivity(Social.class).setup().get();
		((ListView) social.findViewById(R.id.lv2)).performItemClick(null, 1, 1);

		Intent intent = nextStarted();
		assertEquals(Website.class.getName(), intent.getComponent().getClassName());
		assertEquals("https://www.facebook.com/examplepage", intent.getStringExtra("id"));
		Website website = Robolectric.buildActivity(Website.class, intent).setup().get();
		assertEquals("FACEBOOK", ((TextView) website.findViewById(R.id.tv1)).getText().toString());
		WebView page = (WebView) website.findViewById(R.id.ww);
		assertEquals("https://www.facebook.com/examplepage", shadowOf(page).getLastLoadedUrl());

		website.findViewById(R.id.bt1).performClick();
		assertTrue(website.isFinishing());
	}
}
