/*
 * Shows a web-hosted digital magazine in a full-screen WebView. onCreate removes the title bar,
 * inflates the magazine layout, then configures the view and hands its page events to a
 * MagazineWebViewClient built with this activity. Any exception during that setup is printed and
 * the activity stays open. onCreateDialog builds a cancelable spinner dialog for id 0 and keeps it
 * in progressDialog.
 */
package net.zenmevan;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class Magazine extends Activity{

	private ProgressDialog progressDialog;
	FileDownloader storage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);



		// The title feature has to be requested before setContentView, because the platform
		// rejects feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.magazine);

		storage = new FileDownloader();

		try {
			WebView mWebView = (WebView) findViewById(R.id.mag);
			mWebView.loadUrl("http://media-host.example/solid/digitalmag/");
			mWebView.setInitialScale(100);
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setDisplayZoomControls(false);
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.setWebViewClient(new MagazineWebViewClient(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only id 0 yields a dialog; any other id returns null, so no dialog is shown.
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
