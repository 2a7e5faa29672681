package net.zenmevan;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class EmailSendListener implements DialogInterface.OnClickListener {
	final ForgetClickListener comp;
	private final EditText input;
	
	EmailSendListener(ForgetClickListener comp, EditText input) {
		this.comp = comp;
		this.input = input;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Any exception, including one from a null reply, ends the handler with no toast.
		try
		{
			List nameValuePairs = new ArrayList();
            // The address goes out as the "mail" form field, exactly as typed.
            nameValuePairs.add(new BasicNameValuePair("mail",input.getText().toString()));
			
			comp.main.downloadTask = new DownloadTask();
			comp.main.selectedUser = 
					comp.main.downloadTask.post("http://publisher.example/solid/forget.php",nameValuePairs);
			
			// Only a reply equal to "Send", ignoring case, counts as success; any other reply
			// shows the failure toast.
			if(comp.main.selectedUser.equalsIgnoreCase("Send"))
			{
				Toast.makeText(comp.main.getApplicationContext(), "Email is Sending...", Toast.LENGTH_SHORT).show();
			} else
			{
				Toast.makeText(comp.main.getApplicationContext(), "Fail to sending mail.", Toast.LENGTH_SHORT).show();
			}

		}catch(Exception e){}
    }
}
