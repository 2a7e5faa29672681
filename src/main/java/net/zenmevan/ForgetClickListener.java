/*
 * Shows a dialog with a text field for the e-mail address and hands that field to
 * EmailSendListener, which sends its text when OK is pressed.
 */
package net.zenmevan;

import android.app.AlertDialog;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for the e-mail address of a user who forgot the password.
 */
final class ForgetClickListener implements View.OnClickListener {
	final Main main;

	ForgetClickListener(Main m) {
		this.main = m;
	}

	@Override
	public final void onClick(View v) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(main);
			EditText input = new EditText(main);
			// The key listener accepts only letters, digits, space and @.-_, so no other
			// characters can be typed.
			input.setKeyListener(DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 0123456789 @.-_"));
			
			builder.setTitle("Forget your password?");
			builder.setMessage("Your Email :");
			builder.setView(input);
			builder.setPositiveButton("OK", 
						new EmailSendListener(this, input));
			builder.show();
		} catch(Exception e) 
		{ 	e.printStackTrace(); 	}
	}
}
