/*
 * Lets the Website's WebView load clicked links itself and shows dialog 0 from page start until
 * page finish. The view is scrolled to 100 pixels when a link is followed and when loading begins.
 */
package net.zenmevan;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebClient extends WebViewClient {
	final Website website;

	public WebClient(Website w) {
        super();
        this.website = w;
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
        // Uses the same id 0 that onPageFinished removes, so one dialog covers one page load.
        website.showDialog(0);
    }

    @Override
    public final void onPageFinished(final WebView webview, final String url) {
        super.onPageFinished(webview,url);
        website.removeDialog(0);
    }
}
