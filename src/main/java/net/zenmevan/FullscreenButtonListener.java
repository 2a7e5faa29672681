/*
 * Handles clicks on the fullscreen button by giving the Play activity's video view match-parent
 * width and height, so it fills its parent frame.
 */
package net.zenmevan;

import android.view.View;
import android.widget.FrameLayout;

final class FullscreenButtonListener implements View.OnClickListener {
   final FullscreenMediaController controller;

   FullscreenButtonListener(FullscreenMediaController controller) {
	  this.controller = controller;
   }

   public final void onClick(View view) {
	  FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	  controller.play.videoView.setLayoutParams(fl);
   }
}
