/*
 * Handles the refresh button: it empties the current news list, then starts a new NewsLoadTask to
 * fetch the feed again.
 */
package net.zenmevan;

import android.view.View;

final class NewsRefreshClickListener implements View.OnClickListener {
	final News news;
	NewsRefreshClickListener(News ctx) {news = ctx;}
	public final void onClick(View v) {
		news.items.clear();
    	
    	try{
    	
    	new NewsLoadTask(news).execute();

  } catch (Exception e) {
  }
}
}
