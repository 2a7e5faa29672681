/*
 * Keeps shop links inside the web view and ties the Shop activity's dialog 0 to page loads,
 * showing it when each page starts and removing it when the page finishes.
 */
package net.zenmevan;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ShopWebViewClient extends WebViewClient {
	 final Shop shop;

	public ShopWebViewClient(Shop shop) {
		this.shop =shop;
	}
	
	@Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {	
		shop.showDialog(0);
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		return false;
	}
	
	 @Override
	public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      shop.removeDialog(0);
   }
}
