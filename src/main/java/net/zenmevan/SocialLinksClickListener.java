/*
 * Opens a social link in the Website activity. For ids 0 to 4 it puts the matching page address
 * into the static Navigator.pendingId, sets the page title and keeps the new Navigator in
 * social.navigator; other ids do nothing.
 */
package net.zenmevan;

import android.view.View;
import android.widget.AdapterView;

final class SocialLinksClickListener implements AdapterView.OnItemClickListener {
   final Social social;

   SocialLinksClickListener(Social s) {
      social = s;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The branches are not in numeric order; by id they are website 0, Facebook 1, Twitter 2,
      // Instagram 3 and YouTube 4, the same order as the SocialLinkList rows.
      if (id==0) {
    	  Navigator.pendingId="http://www.publisher.example/";
          Website.pageTitle = "WEBSITE";         
         social.navigator = new Navigator(social, Website.class);
         
      }
      else if (id==3) {
    	 
    	  Navigator.pendingId="http://instagram.com/example_account/";
          Website.pageTitle = "INSTAGRAM";
          social.navigator =new Navigator(social, Website.class);

      } else if (id==4) {

        	 
       	  Navigator.pendingId="http://www.youtube.com/user/examplechannel";
             Website.pageTitle = "YOUTUBE";
             social.navigator =new Navigator(social, Website.class);
      } 
      else if (id==2) {
    	  
    	  Navigator.pendingId="https://twitter.com/example_user";
          Website.pageTitle = "TWITTER";
          social.navigator =new Navigator(social, Website.class);
      } else if (id==1) { 	  
          Navigator.pendingId="https://www.facebook.com/examplepage";
          Website.pageTitle = "FACEBOOK";
          social.navigator =new Navigator(social, Website.class);
      } 
   }
}
