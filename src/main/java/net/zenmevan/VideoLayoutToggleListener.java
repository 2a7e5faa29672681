package net.zenmevan;

import android.view.View;

final class VideoLayoutToggleListener implements View.OnClickListener {
   final Video video;

   VideoLayoutToggleListener(Video ctx) {
      video = ctx;
   }

   public final void onClick(View view) {
      if (DrawerController.drawerState==0) {
         DrawerController.openDrawer(video.centerLayout, video.leftLayout, video.homeLimitX);
      } 
      else {
         video.slideHelper.closeDrawer(video.leftLayout, video.centerLayout);
      }
   }
}
