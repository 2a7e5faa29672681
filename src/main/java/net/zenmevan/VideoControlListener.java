/*
 * Handles clicks on the video control by making the Video activity run its LoadVideo method.
 */
package net.zenmevan;

import android.view.View;

final class VideoControlListener implements View.OnClickListener {
   final Video video;

   VideoControlListener(Video ctx) {
      video = ctx;
   }

   public final void onClick(View view) {
      video.LoadVideo();
   }
}
