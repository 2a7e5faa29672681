/*
 * Toggles the Shop screen's drawer: when DrawerController.layoutState is 0 it opens the left
 * layout beside the center one, otherwise it closes it.
 */
package net.zenmevan;

import android.view.View;

final class ShopLayoutToggleListener implements View.OnClickListener {
   final Shop shop;

   ShopLayoutToggleListener(Shop ctx) {
      shop = ctx;
   }

   public final void onClick(View view) {
      if (DrawerController.layoutState==0) {
         DrawerController.openSidePanel(shop.centerLayout, shop.leftLayout, shop.rightBound);
      } 
      else {
         shop.drawerController.closeSidePanel(shop.leftLayout, shop.centerLayout);
      }
   }
}
