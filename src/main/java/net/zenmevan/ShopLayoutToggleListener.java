package net.zenmevan;

import android.view.View;

final class ShopLayoutToggleListener implements View.OnClickListener {
   final Shop shop;

   ShopLayoutToggleListener(Shop ctx) {
      shop = ctx;
   }

   public final void onClick(View view) {
      if (DrawerController.drawerState==0) {
         DrawerController.openDrawer(shop.centerLayout, shop.leftLayout, shop.rightBound);
      } 
      else {
         shop.drawerController.closeDrawer(shop.leftLayout, shop.centerLayout);
      }
   }
}
