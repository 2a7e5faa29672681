package net.zenmevan;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;

public final class FullscreenMediaController extends MediaController {
   final Play play;

   public FullscreenMediaController(Play ctx, Context c, View o) {
      super(c);
      play = ctx;
      super.setAnchorView(o);
   }

   @Override
   public final void setAnchorView(View v) {
      Button button = new Button(play.getApplicationContext());
      button.setBackgroundResource(R.drawable.fullscreen_icon);
      FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(-2, -2);
      fl.gravity = 53;
      addView(button, fl);
      button.setOnClickListener(new FullscreenButtonListener(this));
   }
}
