/*
 * A media controller that adds a fullscreen button pinned to its top-right corner. The button's
 * listener enlarges the video view held by the owning Play activity.
 */
package net.zenmevan;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;

public final class FullscreenMediaController extends MediaController {
   final Play play;

   public FullscreenMediaController(Play play, Context context, View anchor) {
      super(context);
      this.play = play;
      // Anchoring goes through super because the override below never calls the superclass, so it
      // would only add the button without attaching the anchor.
      super.setAnchorView(anchor);
   }

   @Override
   public final void setAnchorView(View v) {
      Button button = new Button(play.getApplicationContext());
      button.setBackgroundResource(R.drawable.fullscreen_icon);
      FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
      fl.gravity = Gravity.TOP | Gravity.RIGHT;
      addView(button, fl);
      button.setOnClickListener(new FullscreenButtonListener(this));
   }
}
