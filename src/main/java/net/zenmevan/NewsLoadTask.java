/*
 * Loads the news feed off the UI thread. A progress dialog appears before the request, the
 * background step turns the JSON array reply into one map per post, and the UI-thread step swaps
 * in the list. It then reports success or failure in a toast and rebuilds the list adapter.
 */
package net.zenmevan;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsLoadTask extends AsyncTask<Object, Object, Object> {
	final News news;
   public NewsLoadTask(News ctx) {
      news = ctx;
   }

   protected final Object doInBackground(Object[] array) {
      try {
         String url = "http://www.publisher.example/app/";
         
         // Any failure in the request or parsing, including one post missing a field, falls into
         // the catch below and yields null, so the whole load counts as failed.
         JSONArray posts = new JSONArray(NetworkHelper.request(url));
         ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();

         for (int i = 0; i < posts.length(); ++i) {
            JSONObject object = posts.getJSONObject(i);
            HashMap<String, Object> map = new HashMap();
            // Each post becomes a map keyed title, text, pic, link and date; NewsItemClickListener
            // reads "link".
            map.put("title", object.getString("post_title"));
            map.put("text", object.getString("post_text"));
            map.put("pic", object.getString("post_content"));
            map.put("link", object.getString("guid"));
            map.put("date", object.getString("post_date"));
            items.add(map);
         }
         // The list replaces the shown one on the UI thread, and only once it is whole.
         return items;
      } 
      catch (Exception e) {
      }
      return null;
   }

   protected final void onPostExecute(Object arg) {
	   news.removeDialog(0);
	   // On failure the earlier list stays in place, and the adapter is still rebuilt from it.
	   if (arg != null)
		   news.items = (ArrayList<HashMap<String, Object>>) arg;
	   Toast.makeText(news.getApplicationContext(), arg != null ? "Load Data Completed" : "Load Data Failed", Toast.LENGTH_SHORT).show();

	   news.centerPanel.setOnTouchListener(news);
	      NewsHelper adapter = new NewsHelper(news, news.items);
		  news.detailList.setAdapter(adapter);
	   }

  
   protected final void onPreExecute() {
      super.onPreExecute();
      news.showDialog(0);
   }

   protected final void onProgressUpdate(Object[] array) {
      news.helper.notifyDataSetChanged();
   }
}
