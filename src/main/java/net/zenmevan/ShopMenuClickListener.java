/*
 * Routes taps on the Shop screen's side menu by row id. Ids 0 to 6 set the shared page title and
 * start a Navigator for Home, News, Social, Magazine, Shop, Contact or Member, and any other id
 * logs the user out.
 */
package net.zenmevan;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

final class ShopMenuClickListener implements AdapterView.OnItemClickListener {
   final Shop shop;

   ShopMenuClickListener(Shop ctx) {
      shop = ctx;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Only Home and logout leave shop.navigator untouched; rows 1 to 6 store their Navigator
      // there.
      if (id==0) {   	  
         Website.pageTitle = "HOME";
         new Navigator(shop, Home.class);
      }
      else if (id==1) {   	
         Website.pageTitle = "NEWS UPDATE";
         shop.navigator = new Navigator(shop,News.class);
      } else if (id==2) {   	
         Website.pageTitle = "SOCIAL";
         shop.navigator = new Navigator(shop, Social.class);
      } else if (id==3) {   
         // Unlike the News and Social menus, this row does not set Navigator.pendingId, so that
         // static field keeps whatever value it last held.
         Website.pageTitle = "E MAG";
         shop.navigator = new Navigator(shop, Magazine.class);
      } else if (id==4) {   
         Website.pageTitle = "SHOP";
         shop.navigator = new Navigator(shop,Shop.class);
      } else if (id==5) {   
         Website.pageTitle = "CONTACT";
         shop.navigator = new Navigator(shop,Contact.class);
      } else if (id==6) { 	  
         Website.pageTitle = "MEMBER";
         shop.navigator = new Navigator(shop, Member.class);
      }  else {
         // log out: clear saved login and the Facebook session
         shop.getSharedPreferences("save", Context.MODE_PRIVATE).edit().clear().commit();
         com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
         new Navigator(shop, Main.class);
      }
   }
}
