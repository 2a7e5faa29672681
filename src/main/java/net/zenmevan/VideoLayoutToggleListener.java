/*
 * Toggles the Video screen's side panel: when DrawerController.layoutState is 0 it opens the left
 * layout beside the center one, otherwise it closes it.
 */
package net.zenmevan;

import android.view.View;

final class VideoLayoutToggleListener implements View.OnClickListener {
   final Video video;

   VideoLayoutToggleListener(Video ctx) {
      video = ctx;
   }

   public final void onClick(View view) {
      if (DrawerController.layoutState==0) {
         DrawerController.openSidePanel(video.centerLayout, video.leftLayout, video.thresholdCenter);
      } 
      else {
         video.slider.closeSidePanel(video.leftLayout, video.centerLayout);
      }
   }
}
