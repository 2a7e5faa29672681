// Stand-in for the Facebook SDK 3 login button (a sign-in service): a plain button the layout inflates.
// A click starts the stand-in sign-in (an intent with the action SIGN_IN) for a result from its
// activity; nothing here answers it: the answer comes back through the activity's onActivityResult.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class LoginButton extends Button implements View.OnClickListener {
	public static final String SIGN_IN = "com.facebook.widget.LoginButton.SIGN_IN";
	static final int SIGN_IN_REQUEST = 64206;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	public void onClick(View view) {
		((Activity) getContext()).startActivityForResult(new Intent(SIGN_IN), SIGN_IN_REQUEST);
	}
}
