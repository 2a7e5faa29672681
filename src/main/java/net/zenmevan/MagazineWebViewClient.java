/*
 * Lets the Magazine's WebView load clicked links itself and shows dialog 0 from page start until
 * page finish. The view is scrolled to 100 pixels when loading begins.
 */
package net.zenmevan;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class MagazineWebViewClient extends WebViewClient {
	final Magazine magazine;

	public MagazineWebViewClient(Magazine m) {
        super();
        this.magazine = m;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(
            final WebView webview, final String url
    ) {
        webview.setScrollY(100);
        // Let the WebView load the URL itself.
        return false;
    }

    @Override
    public final void onPageStarted(
            final WebView webview, final String url, final Bitmap favicon
    ) {
        webview.setScrollY(100);
        // Both calls use id 0, so each page that finishes removes the dialog its start showed.
        magazine.showDialog(0);
    }

    @Override
    public final void onPageFinished(final WebView webview, final String url) {
        super.onPageFinished(webview,url);
        magazine.removeDialog(0);
    }
}
