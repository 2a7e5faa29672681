/*
 * Routes taps on the Social screen's side menu by row id. Ids 0 to 6 set the shared page title and
 * start a Navigator for Home, News, Social, Magazine, Shop, Contact or Member, and any other id
 * logs the user out.
 */
package net.zenmevan;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class SocialMenuClickListener implements AdapterView.OnItemClickListener {

   final Social social;

   SocialMenuClickListener(Social s) {
      social = s;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Home, Magazine and logout create a Navigator without storing it in social.navigator, while
      // the other rows keep it there.
      if (id==0) {   	  
         Website.pageTitle = "HOME";
         new Navigator(social, Home.class);
      }
      else if (id==1) {   	
         Website.pageTitle = "NEWS UPDATE";
         social.navigator = new Navigator(social,News.class);
      } else if (id==2) {   	
         Website.pageTitle = "SOCIAL";
         social.navigator = new Navigator(social, Social.class);
      } else if (id==3) {   
    	 // pendingId is shared static state, so it is set before the Navigator that starts
    	 // Magazine is created.
    	 Navigator.pendingId="http://backend.example/data/ss.pdf";
         Website.pageTitle = "E MAG";
        new Navigator(social, Magazine.class);
      } else if (id==4) {   
         Website.pageTitle = "SHOP";
         social.navigator = new Navigator(social,Shop.class);
      } else if (id==5) {   
         Website.pageTitle = "CONTACT";
         social.navigator = new Navigator(social,Contact.class);
      } else if (id==6) { 	  
         Website.pageTitle = "MEMBER";
         social.navigator = new Navigator(social, Member.class);
      }  else {
         // log out: clear saved login and the Facebook session
         social.getSharedPreferences("save", Context.MODE_PRIVATE).edit().clear().commit();
         com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
         new Navigator(social, Main.class);
      }
   }
}
