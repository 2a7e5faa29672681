/*
 * Closes the Play activity as soon as its media player reaches the end of playback.
 */
package net.zenmevan;

import android.media.MediaPlayer;

final class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
   final Play play;

   PlayCompletionListener(Play ctx) {
      play = ctx;
   }
   @Override
  
  public final void onCompletion(MediaPlayer mp) {
      play.finish();
   }
}
