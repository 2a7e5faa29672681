/*
 * Handles a login click by posting the entered email and password as form fields on a background
 * thread and judging the JSON reply. On a success status, the server's user fields are saved to
 * the private "save" preferences and MainLoadTask starts with the activity. Otherwise, or when
 * parsing fails, a short failure toast appears.
 */
package net.zenmevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class LoginClickListener implements View.OnClickListener {
    final Main activity;

    LoginClickListener(Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final Main main = this.activity;
        // Field text is read here on the UI thread, at click time, before the background work
        // starts.
        final List params = new ArrayList();
        params.add(new BasicNameValuePair("user", main.emailField.getText().toString()));
        params.add(new BasicNameValuePair("pass", main.passwordField.getText().toString()));
        main.downloadTask = new DownloadTask();
        new AsyncTask<Object, Object, String>() {
            @Override
            protected String doInBackground(Object... args) {
                // Runs off the UI thread, and its returned string is passed to onPostExecute on
                // the UI thread.
                return DownloadTask.post("https://backend.example/solid/check_login.php", params);
            }

            @Override
            protected void onPostExecute(String reply) {
                // Stored before parsing, so the activity holds the reply even when parsing fails.
                main.serverReply = reply;

                try {
                    JSONObject response = new JSONObject(main.serverReply);
                    // The match ignores case, and a missing key throws into the outer catch.
                    if (response.getString("status").equalsIgnoreCase("Login Success")) {
                        SharedPreferences preferences = main.getSharedPreferences("save", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("user", response.getString("user"));
                        editor.putString("password", response.getString("pass"));
                        editor.putString("name", response.getString("name"));
                        editor.putString("tel", response.getString("tel"));
                        editor.commit();

                        try {
                            new MainLoadTask(main).execute();
                        } catch (Exception e) {
                        }
                    } else {
                        Toast toast = Toast.makeText(main.getApplicationContext(), "Login Fail or Your don't connect Internet", Toast.LENGTH_SHORT);
                        toast.show();
                    }
                } catch (Exception e) {
                    // Invalid JSON or any missing field shows the same toast as a rejected login.
                    e.printStackTrace();
                    Toast.makeText(main.getApplicationContext(), "Login Fail or Your don't connect Internet", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
