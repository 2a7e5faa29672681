package net.zenmevan;

import android.view.View;

final class SocialLayoutToggleListener implements View.OnClickListener {
   final Social social;

   SocialLayoutToggleListener(Social ctx) {
      social = ctx;
   }

   public final void onClick(View view) {
      if (DrawerController.drawerState==0) {
         DrawerController.openDrawer(social.centerLayout, social.leftLayout, social.rightBound);
      } 
      else {
         social.drawerController.closeDrawer(social.leftLayout, social.centerLayout);
      }
   }
}
