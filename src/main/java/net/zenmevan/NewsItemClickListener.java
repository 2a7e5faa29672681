/*
 * Opens the tapped news row in the NewDetail activity. It reads the "link" entry of the map at the
 * clicked position in the News item list, sets the shared page title, and starts the activity with
 * custom enter and exit animations.
 */
package net.zenmevan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class NewsItemClickListener implements AdapterView.OnItemClickListener {
   final News news;

   NewsItemClickListener(News ctx) {
      news = ctx;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      HashMap<String, Object> item = news.items.get(position);
      String link = item.get("link").toString();
      System.out.println(link);  
      Website.pageTitle = "NEWS UPDATES";
      
      Intent intent = new Intent(news, NewDetail.class);
      intent.putExtra("link", link);
      news.startActivity(intent); 
      news.overridePendingTransition(R.anim.slide_left, R.anim.fade_out);
   }
}
