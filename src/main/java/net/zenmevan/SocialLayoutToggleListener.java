/*
 * Toggles the Social screen's drawer: when DrawerController.layoutState is 0 it opens the left
 * layout beside the center one, and otherwise it closes it.
 */
package net.zenmevan;

import android.view.View;

final class SocialLayoutToggleListener implements View.OnClickListener {
   final Social social;

   SocialLayoutToggleListener(Social ctx) {
      social = ctx;
   }

   public final void onClick(View view) {
      if (DrawerController.layoutState==0) {
         DrawerController.openSidePanel(social.centerLayout, social.leftLayout, social.rightBound);
      } 
      else {
         social.drawerController.closeSidePanel(social.leftLayout, social.centerLayout);
      }
   }
}
