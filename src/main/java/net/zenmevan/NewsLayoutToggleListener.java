package net.zenmevan;

import android.view.View;

final class NewsLayoutToggleListener implements View.OnClickListener {
   final News news;

   NewsLayoutToggleListener(News ctx) {
      news = ctx;
   }

   public final void onClick(View view) {
      if (DrawerController.drawerState==0) {
         DrawerController.openDrawer(news.centerPanel, news.leftPanel, news.thresholdCenter);
      } 
      else {
         news.slider.closeDrawer(news.leftPanel, news.centerPanel);
      }
   }
}
