/*
 * Runs an empty background step whose only work is the UI-thread setup of the shop web view. It
 * starts loading the shop page, turns on JavaScript and pinch zoom without on-screen controls,
 * fits the page to the view and installs ShopWebViewClient.
 */
package net.zenmevan;

import android.os.AsyncTask;

public final class ShopWebLoadTask extends AsyncTask<Object, Object, Object> {
	final Shop shop;
   public ShopWebLoadTask(Shop ctx) {
      shop = ctx;
   }

   protected final Object doInBackground(Object[] array) {
      return null;
   }

   // The web view is only used on the UI thread.
   protected final void onPostExecute(Object result) {
      // Any exception here is only printed, so the web view keeps whatever settings were applied
      // before it.
      try {
         shop.webView.loadUrl("http://www.publisher.example/shop/");
         shop.webView.setInitialScale(100);
         shop.webView.getSettings().setJavaScriptEnabled(true);
         shop.webView.getSettings().setBuiltInZoomControls(true);
         shop.webView.getSettings().setDisplayZoomControls(false);
         shop.webView.getSettings().setLoadWithOverviewMode(true);
         shop.webView.setWebViewClient(new ShopWebViewClient(shop));
      } 
      catch (Exception e) {e.printStackTrace();}
   }
}
