/*
 * Handles OK in the forgotten-password dialog. It posts the typed e-mail as the "mail" form field
 * from a background thread, stores the reply on Main, and shows a toast saying whether sending
 * worked.
 */
package net.zenmevan;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class EmailSendListener implements DialogInterface.OnClickListener {
	final ForgetClickListener forgetListener;
	private final EditText input;
	
	EmailSendListener(ForgetClickListener forgetListener, EditText input) {
		this.forgetListener = forgetListener;
		this.input = input;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The reply is awaited off the UI thread; no reply counts as a failure.
		final List nameValuePairs = new ArrayList();
        nameValuePairs.add(new BasicNameValuePair("mail",input.getText().toString()));
		
		// The new DownloadTask is stored on Main before the task starts because doInBackground
		// reaches it through that field.
		forgetListener.main.downloadTask = new DownloadTask();
		new AsyncTask<Object, Object, String>() {
			@Override
			protected String doInBackground(Object... args) {
				return forgetListener.main.downloadTask.post("http://publisher.example/solid/forget.php",nameValuePairs);
			}

			@Override
			protected void onPostExecute(String reply) {
				forgetListener.main.serverReply = reply;
				
				// A reply counts as success only if it is "Send", in any letter case; every other
				// reply shows the failure toast.
				if("Send".equalsIgnoreCase(forgetListener.main.serverReply))
				{
					Toast.makeText(forgetListener.main.getApplicationContext(), "Email is Sending...", Toast.LENGTH_SHORT).show();
				} else
				{
					Toast.makeText(forgetListener.main.getApplicationContext(), "Fail to sending mail.", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
    }
}
