/*
 * Toggles the News screen's side panel: when DrawerController.layoutState is 0 it opens the left
 * panel beside the center panel, otherwise it closes it.
 */
package net.zenmevan;

import android.view.View;

final class NewsLayoutToggleListener implements View.OnClickListener {
   final News news;

   NewsLayoutToggleListener(News ctx) {
      news = ctx;
   }

   public final void onClick(View view) {
      if (DrawerController.layoutState==0) {
         DrawerController.openSidePanel(news.centerPanel, news.leftPanel, news.thresholdCenter);
      } 
      else {
         news.slider.closeSidePanel(news.leftPanel, news.centerPanel);
      }
   }
}
