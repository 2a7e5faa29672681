package net.zenmevan;

import android.view.View;
import android.widget.FrameLayout;

final class FullscreenButtonListener implements View.OnClickListener {
   final FullscreenMediaController controller;

   FullscreenButtonListener(FullscreenMediaController mc) {
	  controller = mc;
   }

   public final void onClick(View view) {
	  FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(-1, -1);
	  controller.play.videoView.setLayoutParams(fl);
   }
}
