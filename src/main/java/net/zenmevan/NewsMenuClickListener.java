/*
 * Routes taps on the News screen's side menu by row id. Ids 0 to 6 set the shared page title and
 * start a Navigator for Home, News, Social, Magazine, Shop, Contact or Member, and any other id
 * logs the user out.
 */
package net.zenmevan;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class NewsMenuClickListener implements AdapterView.OnItemClickListener {
   final News news;

   NewsMenuClickListener(News ctx) {
      news = ctx;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Home, Magazine and logout create a Navigator without storing it in news.navigator, while
      // the other rows keep it there.
      if (id==0) {   	  
         Website.pageTitle = "HOME";
         new Navigator(news, Home.class);
      }
      else if (id==1) {   	
         Website.pageTitle = "NEWS UPDATE";
         news.navigator = new Navigator(news, News.class);
      } else if (id==2) {   	
         Website.pageTitle = "SOCIAL MEDIA";
         news.navigator = new Navigator(news, Social.class);
      } else if (id==3) {   
    	  // pendingId is shared static state, so it is set before the Navigator that starts
    	  // Magazine is created.
    	  Navigator.pendingId="http://backend.example/data/ss.pdf";
         Website.pageTitle = "E MAG";
         new Navigator(news, Magazine.class);
      } else if (id==4) {   
         Website.pageTitle = "SHOP";
         news.navigator = new Navigator(news,Shop.class);
      } else if (id==5) {   
         Website.pageTitle = "CONTACT";
         news.navigator = new Navigator(news,Contact.class);
      } else if (id==6) { 	  
         Website.pageTitle = "MEMBER";
         news.navigator = new Navigator(news, Member.class);
      }  else {
         // log out: clear saved login and the Facebook session
         news.getSharedPreferences("save", Context.MODE_PRIVATE).edit().clear().commit();
         com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
         new Navigator(news, Main.class);
      }
   }
}
