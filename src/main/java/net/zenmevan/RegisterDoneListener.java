/*
 * Leaves the registration screen: it starts the Main activity and finishes Register, so pressing
 * back does not return to it.
 */
package net.zenmevan;

import android.content.Intent;
import android.view.View;

final class RegisterDoneListener implements View.OnClickListener {
   final Register register;

   RegisterDoneListener(Register r) {   
      register = r;
   }

   public final void onClick(View view) {
      Intent intent = new Intent(register, Main.class);
      register.startActivity(intent);
      register.finish();
   }
}
