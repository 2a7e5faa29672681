/*
 * Runs the login screen that the app starts on. onCreate relaxes the thread policy and starts a
 * background version check that can send the user to the store listing and close this screen. It
 * wires the forgot, login and register listeners and styles the fields. A login saved in the
 * "save" preferences makes it start MainLoadTask and hide every login control; with no saved login
 * it sends one analytics screen hit instead. onActivityResult passes results to the Facebook
 * session and reopens it with FacebookLoginCallback. fetchContentLength is a static helper that
 * asks a remote resource for its size.
 */
package net.zenmevan;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Session;
import com.facebook.widget.LoginButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class Main extends Activity{

	private ProgressDialog progressDialog;
	Button loginButton;
	Button registerButton;
	String serverReply;
	/**
	 * Static, so the value is shared by every instance of this activity and keeps its value while
	 * the process lives; onCreate prints it.
	 */
	public static int retryCount = 0;
	/**
	 * Static like retryCount and printed beside it in onCreate.
	 */
	public static int launchCount = 0 ;
	Utils appSettings = new Utils();


	LoginButton fbLoginButton;
	EditText emailField;
	EditText passwordField;

	static String title;

	int contentLength;
	/**
	 * Remote assets on one host: background and icon images, one .xml and one .dat file, then the
	 * cover images, numbered in order.
	 */
	String[] imageUrls = 
		{
				"http://media-host.example/solid/free/img_cal/MyResize/bg.jpg",
				"http://media-host.example/solid/free/img_cal/MyResize/bg_menu.jpg"
				,"http://media-host.example/solid/free/img_cal/MyResize/main_bg.jpg",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_home.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_new.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_social.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_ar.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_video.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_shop.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_contact.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_member.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_logout.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_web.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_facebook.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_twit.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_inst.png",
				"http://media-host.example/solid/free/img_cal/MyResize/icon_youtube.png",
				"http://media-host.example/solid/free/img_cal/MyResize/bg_news.jpg",
				"http://media-host.example/solid/free/img_cal/MyResize/bg_social.jpg",
				"http://media-host.example/solid/free/img_cal/MyResize/bg_shop.jpg",
				"http://media-host.example/solid/free/img_cal/MyResize/bg_ar.jpg",
				"http://media-host.example/solid/free/img_cal/MyResize/bg_contact.jpg",
				"http://media-host.example/solid/free/img_cal/MyResize/bg_member.jpg",
				"http://media-host.example/solid/free/img_cal/MyResize/bg_video.jpg",
				"http://media-host.example/solid/free/android/cover/play.png",
				"http://media-host.example/solid/free/android/cover/busy.png", 
				"http://media-host.example/solid/free/img_cal/MyResize/icon_emagazine.png",
				"http://media-host.example/solid/free/ds/Solid.xml","http://media-host.example/solid/free/ds/Solid.dat",

				"http://media-host.example/solid/free/android/cover/cover1.jpg",
				"http://media-host.example/solid/free/android/cover/cover2.jpg",
				"http://media-host.example/solid/free/android/cover/cover3.jpg",
				"http://media-host.example/solid/free/android/cover/cover4.jpg",
				"http://media-host.example/solid/free/android/cover/cover5.jpg",
				"http://media-host.example/solid/free/android/cover/cover6.jpg",
				"http://media-host.example/solid/free/android/cover/cover7.jpg",
				"http://media-host.example/solid/free/android/cover/cover8.jpg",
				"http://media-host.example/solid/free/android/cover/cover9.jpg",
				"http://media-host.example/solid/free/android/cover/cover10.jpg",
				"http://media-host.example/solid/free/android/cover/cover11.jpg",
				"http://media-host.example/solid/free/android/cover/cover12.jpg",
				"http://media-host.example/solid/free/android/cover/cover13.jpg",
				"http://media-host.example/solid/free/android/cover/cover14.jpg",
				"http://media-host.example/solid/free/android/cover/cover15.jpg",
				"http://media-host.example/solid/free/android/cover/cover16.jpg",
				"http://media-host.example/solid/free/android/cover/cover17.jpg",
				"http://media-host.example/solid/free/android/cover/cover18.jpg",
				"http://media-host.example/solid/free/android/cover/cover19.jpg",
				"http://media-host.example/solid/free/android/cover/cover20.jpg",
				"http://media-host.example/solid/free/android/cover/cover21.jpg",
				"http://media-host.example/solid/free/android/cover/cover22.jpg",
				"http://media-host.example/solid/free/android/cover/cover23.jpg",
				"http://media-host.example/solid/free/android/cover/cover24.jpg",
				"http://media-host.example/solid/free/android/cover/cover25.jpg",
				"http://media-host.example/solid/free/android/cover/cover26.jpg",
				"http://media-host.example/solid/free/android/cover/cover27.jpg",
				"http://media-host.example/solid/free/android/cover/cover28.jpg",
				"http://media-host.example/solid/free/android/cover/cover29.jpg",
				"http://media-host.example/solid/free/android/cover/cover30.jpg",
				"http://media-host.example/solid/free/android/cover/cover31.jpg",
				"http://media-host.example/solid/free/android/cover/cover32.jpg",
				"http://media-host.example/solid/free/android/cover/cover33.jpg",
				"http://media-host.example/solid/free/android/cover/cover34.jpg",
				"http://media-host.example/solid/free/android/cover/cover35.jpg",
				"http://media-host.example/solid/free/android/cover/cover36.jpg",
				"http://media-host.example/solid/free/android/cover/cover37.jpg",
				"http://media-host.example/solid/free/android/cover/cover38.jpg",
				"http://media-host.example/solid/free/android/cover/cover39.jpg",
				"http://media-host.example/solid/free/android/cover/cover40.jpg",
				"http://media-host.example/solid/free/android/cover/cover41.jpg",
				"http://media-host.example/solid/free/android/cover/cover42.jpg",
				"http://media-host.example/solid/free/android/cover/cover43.jpg",
				"http://media-host.example/solid/free/android/cover/cover44.jpg",
				"http://media-host.example/solid/free/android/cover/cover45.jpg",
				"http://media-host.example/solid/free/android/cover/cover46.jpg",
				"http://media-host.example/solid/free/android/cover/cover47.jpg",
				"http://media-host.example/solid/free/android/cover/cover48.jpg",
				"http://media-host.example/solid/free/android/cover/cover49.jpg",
				"http://media-host.example/solid/free/android/cover/cover50.jpg",
				"http://media-host.example/solid/free/android/cover/cover51.jpg",
				"http://media-host.example/solid/free/android/cover/cover52.jpg",
				"http://media-host.example/solid/free/android/cover/cover53.jpg",
				"http://media-host.example/solid/free/android/cover/cover54.jpg",
				"http://media-host.example/solid/free/android/cover/cover55.jpg",
				"http://media-host.example/solid/free/android/cover/cover56.jpg",
				"http://media-host.example/solid/free/android/cover/cover57.jpg",
				"http://media-host.example/solid/free/android/cover/cover58.jpg",
				"http://media-host.example/solid/free/android/cover/cover59.jpg",
				"http://media-host.example/solid/free/android/cover/cover60.jpg",
				"http://media-host.example/solid/free/android/cover/cover61.jpg",
				"http://media-host.example/solid/free/android/cover/cover62.jpg",
				"http://media-host.example/solid/free/android/cover/cover63.jpg",
				"http://media-host.example/solid/free/android/cover/cover64.jpg",
				"http://media-host.example/solid/free/android/cover/cover65.jpg",
				"http://media-host.example/solid/free/android/cover/cover66.jpg",
				"http://media-host.example/solid/free/android/cover/cover67.jpg",
				"http://media-host.example/solid/free/android/cover/cover68.jpg",
				"http://media-host.example/solid/free/android/cover/cover69.jpg",
				"http://media-host.example/solid/free/android/cover/cover70.jpg",
				"http://media-host.example/solid/free/android/cover/cover71.jpg",
				"http://media-host.example/solid/free/android/cover/cover72.jpg",
				"http://media-host.example/solid/free/android/cover/cover73.jpg",
				"http://media-host.example/solid/free/android/cover/cover74.jpg",
				"http://media-host.example/solid/free/android/cover/cover75.jpg",
				"http://media-host.example/solid/free/android/cover/cover76.jpg",
				"http://media-host.example/solid/free/android/cover/cover77.jpg",
				"http://media-host.example/solid/free/android/cover/cover78.jpg",
				"http://media-host.example/solid/free/android/cover/cover79.jpg",
				"http://media-host.example/solid/free/android/cover/cover80.jpg",
				"http://media-host.example/solid/free/android/cover/cover81.jpg",
				"http://media-host.example/solid/free/android/cover/cover82.jpg",
				"http://media-host.example/solid/free/android/cover/cover83.jpg",
				"http://media-host.example/solid/free/android/cover/cover84.jpg",
				"http://media-host.example/solid/free/android/cover/cover85.jpg",
				"http://media-host.example/solid/free/android/cover/cover86.jpg",
				"http://media-host.example/solid/free/android/cover/cover87.jpg",
				"http://media-host.example/solid/free/android/cover/cover88.jpg",
				"http://media-host.example/solid/free/android/cover/cover89.jpg",
				"http://media-host.example/solid/free/android/cover/cover90.jpg",
				"http://media-host.example/solid/free/android/cover/cover91.jpg",
				"http://media-host.example/solid/free/android/cover/cover92.jpg",
				"http://media-host.example/solid/free/android/cover/cover93.jpg",
				"http://media-host.example/solid/free/android/cover/cover94.jpg",
				"http://media-host.example/solid/free/android/cover/cover95.jpg",
				"http://media-host.example/solid/free/android/cover/cover96.jpg",
				"http://media-host.example/solid/free/android/cover/cover97.jpg",
				"http://media-host.example/solid/free/android/cover/cover98.jpg",
				"http://media-host.example/solid/free/android/cover/cover99.jpg",
				"http://media-host.example/solid/free/android/cover/cover100.jpg"

		};


	/**
	 * Opens a connection and returns the size the server reports. URLConnection.getContentLength
	 * gives -1 when the size is unknown, and any exception, such as a malformed URL or a network
	 * failure, is swallowed so the result stays 0. Callers therefore can't tell a failure from an
	 * empty resource.
	 */
	public static int fetchContentLength(String url) {
		int temp = 0;

		try {

			URL imgURL = new URL(url);
			// create an actual HTTP connection
			URLConnection ucon = imgURL.openConnection();
			ucon.connect();
			temp = ucon.getContentLength();

		} catch (Exception e) {

		}
		return temp;
	}

	FileDownloader dataStorage;
	DownloadTask downloadTask;

	@Override  
	public void onActivityResult(int requestCode, int resultCode,  
			Intent data) {  
		// The result goes to the active Facebook session first, so it can finish any login flow it
		// started before the session is reopened.
		super.onActivityResult(requestCode, resultCode,  
				data);  

		Session.getActiveSession().onActivityResult(this,  
				requestCode, resultCode, data);


		// The true argument lets the Facebook SDK show its login UI when the session is not
		// already open; the callback gets this activity to act on the outcome.
		Session.openActiveSession(this, true, new FacebookLoginCallback(this));

	}  

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		// Allows disk and network calls on the main thread without StrictMode flagging them; the
		// version check keeps the call off API levels 9 and below.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		ActivityBootstrap.prepareScreen(this);

		setContentView(R.layout.main);

		LinearLayout mLayout = (LinearLayout) findViewById(R.id.LinearLayout1);

		// Kept in a field so the saved-login branch below can hide it.
		fbLoginButton = (LoginButton) findViewById( R.id.imageButton1 ) ;

		// Checks the installed version against a remote text file off the main thread;
		// onProgressUpdate then runs on the UI thread whenever a mismatch is published.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... args) {
				try {  

					// The version name is looked up here because the package manager call can
					// throw; the catch below swallows that like any network error.
					String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					URL url = new URL("http://media-host.example/solid/free/v.txt");  

					String c = null;
					BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

					// Each line is compared with the installed version name, ignoring case. With
					// version "1.2" installed and a file holding "1.3", one mismatch is published.
					// A file with several differing lines publishes once per line, and a matching
					// or empty file publishes nothing.
					while ((c = in.readLine()) != null) {    
						if(!versionName.equalsIgnoreCase(c))
						{
							publishProgress();
						}

					}    

					// close the BufferedReader    
					in.close();
				} catch (Exception e)  {

				}
				// On any failure the task ends quietly and the login screen stays usable.
				return null;
			}

			@Override
			protected void onProgressUpdate(Object... args) {
				CharSequence text = "Is not Curent Version";
				int duration = Toast.LENGTH_SHORT;

				Toast toast = Toast.makeText(getApplicationContext(), text, duration);
				toast.show();

				Intent marketIntent = new Intent(Intent.ACTION_VIEW);
				marketIntent.setData(Uri.parse("market://details?id="+"net.zenmevan"));
				startActivity(marketIntent);

				finish();
			}
		}.execute();




		TextView fgot = (TextView) findViewById(R.id.forget);
		// The forgot-password label gets its own listener built with this activity.
		fgot.setOnClickListener(new ForgetClickListener(Main.this));

		TextView t1 = (TextView) findViewById(R.id.name);
		TextView t2 = (TextView) findViewById(R.id.logins);
		TextView t3 = (TextView) findViewById(R.id.textView2);

		// The three labels get the custom font; all three are hidden again if a saved login is
		// found.
		StyleHelper.applyCustomFont(this, t1);
		StyleHelper.applyCustomFont(this, t2);
		StyleHelper.applyCustomFont(this, t3);

		loginButton = (Button) findViewById(R.id.login);
		registerButton = (Button) findViewById(R.id.reg);


		emailField = (EditText) findViewById(R.id.ed1);
		passwordField = (EditText) findViewById(R.id.ed2);
		// White text on a gray background for both input fields.
		emailField.setTextColor(Color.parseColor("#FFFFFF"));
		passwordField.setTextColor(Color.parseColor("#FFFFFF"));

		emailField.setBackgroundColor(Color.GRAY);
		passwordField.setBackgroundColor(Color.GRAY);

		// Prints the shared static counters to standard output.
		System.out.println(Main.retryCount);
		System.out.println(Main.launchCount);

		StyleHelper.applyCustomFont(this, loginButton);
		StyleHelper.applyCustomFont(this, registerButton);

		// Each button listener gets this activity, so it can read emailField and passwordField.
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));

		// "-" is the default when no "user" key is stored, so it marks "no saved login". Any other
		// stored value, compared ignoring case, takes the auto-login branch.
		String user =   getSharedPreferences("save", Context.MODE_PRIVATE).getString("user", "-");

		if(!user.equalsIgnoreCase("-")) {
			try {

				// Starts loading with the saved login at once. The code below swaps the background
				// to bg_intro_s and hides the Facebook button, labels, forgot link, buttons and
				// input fields, leaving only the intro background.
				MainLoadTask d = new MainLoadTask(Main.this);
				d.execute();

				mLayout.setBackgroundResource(R.drawable.bg_intro_s);
				fbLoginButton.setVisibility(View.GONE);
				t1.setVisibility(View.GONE);
				t2.setVisibility(View.GONE);
				t3.setVisibility(View.GONE);
				fgot.setVisibility(View.GONE);
				loginButton.setVisibility(View.GONE);
				registerButton.setVisibility(View.GONE);
				emailField.setVisibility(View.GONE);
				passwordField.setVisibility(View.GONE);


			} catch (Exception e) {

			}
		} else {

			// Users without a saved login send a single hit. "&t" sets the hit type to appview and
			// "&cd" sets the screen name to Login_Android.
			com.google.analytics.tracking.android.Tracker tracker = com.google.analytics.tracking.android.GoogleAnalytics.getInstance(this)
					.getTracker("UA-XXXXXXXX-X", "UA-XXXXXXXX-X");
			HashMap<String, String> hitParams = new HashMap<String, String>();
			hitParams.put("&t", "appview");
			hitParams.put("&cd", "Login_Android");
			tracker.send(hitParams);

		}

		// Runs on both branches, after the login state has been handled.
		dataStorage = new FileDownloader();

		// A "solid" folder is made directly under the external storage root. mkdir creates only
		// the last segment, which is enough because the parent is the storage root itself.
		File dir = new File(Environment.getExternalStorageDirectory() + "/solid");

		if (!dir.exists())
		{
		    dir.mkdir();
		}

	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds the same cancelable spinner dialog as Magazine for id 0 and keeps it in
		// progressDialog; any other id returns null.
		switch (id) {
		case 0:// This will create the Progress Dialog
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Downloading.....");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCancelable(true);
			progressDialog.show();
			return progressDialog;

		default:
			return null;

		}
	}

}
