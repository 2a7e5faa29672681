package net.zenmevan;

import android.view.View;
import android.widget.AdapterView;

final class NewsMenuClickListener implements AdapterView.OnItemClickListener {
   final News news;

   NewsMenuClickListener(News ctx) {
      news = ctx;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (id==0) {   	  
         Website.str = "HOME";
         new Navigator(news, Home.class);
      }
      else if (id==1) {   	
         Website.str = "NEWS UPDATE";
         news.navigator = new Navigator(news, News.class);
      } else if (id==2) {   	
         Website.str = "SOCIAL MEDIA";
         news.navigator = new Navigator(news, Social.class);
      } else if (id==3) {   
    	  Navigator.pendingId="http://backend.example/data/ss.pdf";
         Website.str = "E MAG";
         new Navigator(news, Magazine.class);
      } else if (id==4) {   
         Website.str = "SHOP";
         news.navigator = new Navigator(news,Shop.class);
      } else if (id==5) {   
         Website.str = "CONTACT";
         news.navigator = new Navigator(news,Contact.class);
      } else if (id==6) { 	  
         Website.str = "MEMBER";
         news.navigator = new Navigator(news, Member.class);
      }  else {
         // log out: clear saved login and the Facebook session
         news.getSharedPreferences("save", 0).edit().clear().commit();
         com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
         new Navigator(news, Main.class);
      }
   }
}
