package net.zenmevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * Shows how the AR pages work; its button leads to Home.
 */
public class Guide extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityBootstrap.prepareScreen(this);
		setContentView(R.layout.guide);

		// The dialog is shown each time the screen is created.
		new AlertDialog.Builder(this)
				.setTitle("Guide")
				.setMessage("Point the camera at a page marked AR to play its video.")
				.setPositiveButton("OK", new GuideDialogListener(this))
				.show();
	}
}
