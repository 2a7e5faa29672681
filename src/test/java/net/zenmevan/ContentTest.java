/*
 * Exercises the content screens against the server. The news and video lists fill from server rows
 * and open NewDetail or Play. Play goes full screen, closes at the end and handles back. Screens
 * open with their pictures deleted. The menu highlights its own row, ImageLoader falls back from
 * network to memory to file cache, web screens show a loading dialog, Member shows the saved user,
 * and Guide opens Home after a delay. Each test first runs TestSupport.media(). Lists and pictures
 * arrive asynchronously, so tests poll with waitFor instead of asserting straight after setup.
 */
package net.zenmevan;

import static net.zenmevan.TestSupport.nextStarted;
import static net.zenmevan.TestSupport.nextStartedClass;
import static net.zenmevan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	@Before
	public void media() {
		TestSupport.media();
	}

	/**
	 * id must name a TextView inside row; if it doesn't, findViewById gives null and getText
	 * throws.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void newsListShowsTheServersRowsWhichOpenTheirLinks() throws Throwable {
		final News news = Robolectric.buildActivity(News.class).setup().get();
		// The adapter stays null until the first load arrives, so waitFor polls until it is set.
		waitFor(() -> news.detailList.getAdapter() != null);
		// Kept by reference because a refresh is detected by identity: the reload must set a
		// different adapter object, not refill this one.
		final ListAdapter first = news.detailList.getAdapter();
		assertEquals(3, first.getCount());
		View row = first.getView(0, null, news.detailList);
		assertEquals("Spring issue is out", text(row, R.id.title));
		assertEquals("2014-03-01 10:00:00", text(row, R.id.date));

		// Position 0 with id 0 stands for tapping the first row; it must start NewDetail with that
		// row's link while News stays open.
		news.detailList.performItemClick(row, 0, 0);
		Intent intent = nextStarted();
		assertEquals(NewDetail.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://www.publisher.example/?p=1", intent.getStringExtra("link"));
		assertFalse(news.isFinishing());
		NewDetail detail = Robolectric.buildActivity(NewDetail.class, intent).setup().get();
		assertEquals("http://www.publisher.example/?p=1", shadowOf(detail.webView).getLastLoadedUrl());
		// bt1 on the detail screen only finishes it.
		detail.findViewById(R.id.bt1).performClick();
		assertTrue(detail.isFinishing());

		// bt2 reloads the list; the toast text tells a completed load from a failed one.
		news.findViewById(R.id.bt2).performClick();
		waitFor(() -> news.detailList.getAdapter() != first);
		final ListAdapter second = news.detailList.getAdapter();
		assertEquals(3, second.getCount());
		assertEquals("Load Data Completed", ShadowToast.getTextOfLatestToast());

		// Offline, the reload must still replace the adapter, which is what waitFor watches for,
		// but the toast must report failure.
		TestSupport.offline(() -> {
			news.findViewById(R.id.bt2).performClick();
			waitFor(() -> news.detailList.getAdapter() != second);
		});
		assertEquals("Load Data Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoListShowsTheServersRowsWhoseButtonsOpenPlay() throws Exception {
		final Video video = Robolectric.buildActivity(Video.class).setup().get();
		waitFor(() -> video.lv2.getAdapter() != null);
		final ListAdapter first = video.lv2.getAdapter();
		assertEquals(3, first.getCount());
		// Row 1 is the second row; its button must pass that row's video link to Play as the "id"
		// extra.
		View row = first.getView(1, null, video.lv2);
		assertEquals("Studio tour", text(row, R.id.title));

		row.findViewById(R.id.imageButton1).performClick();
		Intent intent = nextStarted();
		assertEquals(Play.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://media-host.example/solid/stream/video2.mp4", intent.getStringExtra("id"));
		assertFalse(video.isFinishing());
		assertNull(Navigator.pendingId);

		video.findViewById(R.id.bt2).performClick();
		waitFor(() -> video.lv2.getAdapter() != first);
		assertEquals(3, video.lv2.getAdapter().getCount());
	}

	@Test
	public void playShowsFullScreenClosesAtTheEndAndGoesHomeOnlyWhenAskedTo() {
		Context app = RuntimeEnvironment.getApplication();
		String link = "http://media-host.example/solid/stream/video1.mp4";
		Play play = Robolectric.buildActivity(Play.class, new Intent(app, Play.class).putExtra("id", link)).setup().get();
		assertEquals(link, shadowOf(play.videoView).getVideoURIString());
		// What VideoView does once the video opens, which the Robolectric VideoView doesn't.
		play.mediaController.setAnchorView(play.videoView);
		// The fullscreen button is taken to be the controller's last child; clicking it must
		// stretch the video view's width to MATCH_PARENT.
		Button fullscreen = (Button) play.mediaController.getChildAt(play.mediaController.getChildCount() - 1);
		fullscreen.performClick();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, play.videoView.getLayoutParams().width);
		// Calling the completion listener with null stands for the video ending, which must finish
		// the screen; back from a Play opened without "back" starts nothing.
		shadowOf(play.videoView).getOnCompletionListener().onCompletion(null);
		assertTrue(play.isFinishing());
		play.onBackPressed();
		assertNull(nextStarted());

		// With the "back" extra set to "yes", back must start Home instead.
		Play fromAr = Robolectric.buildActivity(Play.class,
				new Intent(app, Play.class).putExtra("id", link).putExtra("back", "yes")).setup().get();
		fromAr.onBackPressed();
		assertEquals(Home.class.getName(), nextStartedClass());

		// Opened without a video, the screen still closes.
		Robolectric.buildActivity(Play.class).setup().destroy();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a device does: a missing one gives null
	public void screensOpenWithoutTheirPicturesAndKeepOnesAlreadyAtScreenSize() throws Exception {
		// Emptying the media folder removes every stored picture, so each screen must still open
		// and show a null bitmap.
		for (File file : TestSupport.solid().listFiles())
			file.delete();
		Class<?>[] screens = { News.class, NewDetail.class, Member.class, Shop.class, Social.class, Video.class };
		for (Class<?> screen : screens) {
			ActivityController<? extends Activity> opened = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			// Only screens that have an lv1 menu are checked; row 0's Pic image must hold a
			// BitmapDrawable whose bitmap is null.
			ListView menu = (ListView) opened.get().findViewById(R.id.lv1);
			if (menu != null)
				assertNull(((BitmapDrawable) ((ImageView) menu.getAdapter().getView(0, null, menu)
						.findViewById(R.id.Pic)).getDrawable()).getBitmap());
			opened.destroy();
		}

		DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
		// A blank bitmap exactly the display's width and height is saved as bg_news.jpg. News must
		// then hold it in newsBitmap unrecycled, which is the "already at screen size" case.
		Bitmap fits = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(new File(TestSupport.solid(), "bg_news.jpg"))) {
			fits.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		News news = Robolectric.buildActivity(News.class).setup().get();
		assertFalse(news.newsBitmap.isRecycled());
	}

	@Test
	public void menuHighlightsTheRowItsScreenNames() {
		Context app = RuntimeEnvironment.getApplication();
		// new String gives an object distinct from any literal with the same text. The highlight
		// on row 1, where the row named NEWS UPDATE is expected, therefore passes only if the
		// names are compared by content. Row 2 must get no bitmap background.
		ColumnAdapter menu = new ColumnAdapter(app, MenuData.createMenuItems(), new String("NEWS UPDATE"));
		assertTrue(menu.getView(1, null, null).findViewById(R.id.linearLayout1).getBackground() instanceof BitmapDrawable);
		assertFalse(menu.getView(2, null, null).findViewById(R.id.linearLayout1).getBackground() instanceof BitmapDrawable);
	}

	/**
	 * True only when the view shows a bitmap drawable exactly width pixels wide; the tests expect
	 * 64 for the server picture.
	 */
	private static boolean shows(ImageView view, int width) {
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width;
	}

	@Test
	public void imageLoaderShowsPicturesFromTheNetworkThenFromMemoryAndFromItsFileCache() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String url = "http://media-host.example/solid/free/news/news2.png";
		ImageLoader loader = new ImageLoader(app);
		// Deleting the cached file forces this first display to go to the network.
		loader.fileCache.getFile(url).delete();
		final ImageView fromNetwork = new ImageView(app);
		loader.displayImage(url, fromNetwork);
		// Just after displayImage the picture is not shown yet, so the load does not finish on the
		// calling thread.
		assertFalse(shows(fromNetwork, 64));
		waitFor(() -> shows(fromNetwork, 64));

		// After the network load the bitmap sits in memoryCache under its url. A second view must
		// get that same object at once, with no wait.
		Bitmap cached = loader.memoryCache.get(url);
		assertNotNull(cached);
		ImageView fromMemory = new ImageView(app);
		loader.displayImage(url, fromMemory);
		assertSame(cached, ((BitmapDrawable) fromMemory.getDrawable()).getBitmap());

		// The server has no such picture, so only the file cache can show it.
		String missing = "http://media-host.example/solid/free/news/missing.png";
		ImageLoader another = new ImageLoader(app);
		// A fresh loader starts with an empty memory cache, and the server lacks this url. Copying
		// the downloaded file to its file-cache path leaves the file cache as the only source for
		// a 64-pixel picture.
		Files.copy(loader.fileCache.getFile(url).toPath(), another.fileCache.getFile(missing).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		final ImageView fromFile = new ImageView(app);
		another.displayImage(missing, fromFile);
		waitFor(() -> shows(fromFile, 64));
		// Removing the copy keeps later runs from finding it already cached.
		another.fileCache.getFile(missing).delete();
	}

	/**
	 * Drives the WebViewClient by hand: page start must show dialog 0, and page finish must remove
	 * it so getDialogById returns null; the class name labels failures.
	 */
	private static void assertLoadingDialog(Activity screen, WebView web) {
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, "http://www.publisher.example/", null);
		assertTrue(screen.getClass().getSimpleName(), shadowOf(screen).getDialogById(0).isShowing());
		client.onPageFinished(web, "http://www.publisher.example/");
		assertNull(screen.getClass().getSimpleName(), shadowOf(screen).getDialogById(0));
	}

	@Test
	public void webScreensLoadTheirPagesWithALoadingDialog() throws Exception {
		Magazine magazine = Robolectric.buildActivity(Magazine.class).setup().get();
		WebView magazinePage = (WebView) magazine.findViewById(R.id.mag);
		assertEquals("http://media-host.example/solid/digitalmag/", shadowOf(magazinePage).getLastLoadedUrl());
		assertLoadingDialog(magazine, magazinePage);

		final Shop shop = Robolectric.buildActivity(Shop.class).setup().get();
		// Shop installs its ShopWebViewClient after setup returns, so the client is awaited before
		// being driven.
		waitFor(() -> shadowOf(shop.webView).getWebViewClient() instanceof ShopWebViewClient);
		assertEquals("http://www.publisher.example/shop/", shadowOf(shop.webView).getLastLoadedUrl());
		assertLoadingDialog(shop, shop.webView);

		Website website = Robolectric.buildActivity(Website.class,
				new Intent(RuntimeEnvironment.getApplication(), Website.class).putExtra("id", "http://www.publisher.example/"))
				.setup().get();
		assertLoadingDialog(website, (WebView) website.findViewById(R.id.ww));
	}

	@Test
	public void memberShowsTheSavedUser() {
		// Mode 0 is a private preferences file; Member must fill its three fields from these keys
		// during setup.
		RuntimeEnvironment.getApplication().getSharedPreferences("save", 0).edit()
				.putString("user", "reader@example.com").putString("name", "Reader").putString("tel", "0123").commit();
		Member member = Robolectric.buildActivity(Member.class).setup().get();

		assertEquals("reader@example.com", ((EditText) member.findViewById(R.id.e_user)).getText().toString());
		assertEquals("Reader", ((EditText) member.findViewById(R.id.e_names)).getText().toString());
		assertEquals("0123", ((EditText) member.findViewById(R.id.e_tel)).getText().toString());
	}

	@Test
	public void guideButtonOpensHomeASecondLater() {
		Guide guide = Robolectric.buildActivity(Guide.class).setup().get();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After 500 ms nothing has started; after another 600 ms (1.1 s in all) Home is started
		// and Guide is finishing, so the delay falls between the two.
		ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(nextStarted());

		ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(Home.class.getName(), nextStartedClass());
		assertTrue(guide.isFinishing());
	}
}
