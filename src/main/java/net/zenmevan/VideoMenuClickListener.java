/*
 * Routes taps on the Video screen's side menu by row id. Ids 0 to 7 set the shared page title and
 * start a Navigator for Home, News, Social, VideoPlayback, Video, Shop, Contact or Member, and any
 * other id logs the user out.
 */
package net.zenmevan;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.qualcomm.QCARSamples.VideoPlayback.VideoPlayback;

final class VideoMenuClickListener implements AdapterView.OnItemClickListener {
   final Video video;

   VideoMenuClickListener(Video ctx) {
      video = ctx;
   }

   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Home, the AR row and logout create a Navigator without storing it in video.navigator,
      // while the other rows keep it there.
      if (id==0) {   	  
         Website.pageTitle = "HOME";
         new Navigator(video, Home.class);
      }
      else if (id==1) {   	
         Website.pageTitle = "NEWS UPDATE";
         video.navigator = new Navigator(video,News.class);
      } else if (id==2) {   	
         Website.pageTitle = "SOCIAL MEDIA";
         video.navigator = new Navigator(video,Social.class);
      } else if (id==3) {   
         // This row opens VideoPlayback from the imported sample package under the title "AR",
         // which moves Shop, Contact and Member one id higher than in the other menus.
         Website.pageTitle = "AR";
         new Navigator(video, VideoPlayback.class);
      } else if (id==4) {   
         Website.pageTitle = "VIDEO";
         video.navigator = new Navigator(video,Video.class);
      } else if (id==5) {   
         Website.pageTitle = "SHOP";
         video.navigator = new Navigator(video,Shop.class);
      } else if (id==6) {   
         Website.pageTitle = "CONTACT";
         video.navigator = new Navigator(video,Contact.class);
      } else if (id==7) { 	  
         Website.pageTitle = "MEMBER";
         video.navigator = new Navigator(video, Member.class);
      }  else {
         // log out: clear saved login and the Facebook session
         video.getSharedPreferences("save", Context.MODE_PRIVATE).edit().clear().commit();
         com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
         new Navigator(video, Main.class);
      }
   }
}
