/*
 * Keeps every link loading inside the detail web view and scrolls the view 100 pixels down
 * whenever a page starts or a link is followed.
 */
package net.zenmevan;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NewDetailWebViewClient extends WebViewClient {
	final NewDetail detail;

	public NewDetailWebViewClient(NewDetail newDetail) {
		detail =newDetail;
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {	
		view.setScrollY(100);
	}
		@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		view.setScrollY(100);
		return false;
	}
}
