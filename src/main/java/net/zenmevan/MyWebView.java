/*
 * A WebView whose scroll-change callback is an empty override that never calls super, so scroll
 * changes stop here.
 */
package net.zenmevan;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView
{
  	public MyWebView(Context context, AttributeSet attrs) {
	  super(context, attrs);
	}

  	@Override
  	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
  	
  	}
}
