/*
 * Validates the registration form and submits it. The email must pass Register.isValidEmail, and
 * the password must have at least six characters and match its confirmation; only then are the
 * fields posted on a background task. The reply is parsed as JSON on the UI thread, where a
 * "status" of "Completed" opens Main and anything else, or any parse error, shows a failure toast.
 */
package net.zenmevan;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class RegisterSubmitListener implements View.OnClickListener {
   private final EditText nameEdit;
   private final EditText passwordEdit;
   private final EditText confirmEdit;
   private final EditText emailEdit;
   private final EditText phoneEdit;
   final Register register;

   RegisterSubmitListener(Register register, EditText nameEdit, EditText passwordEdit, EditText confirmEdit, EditText emailEdit, EditText phoneEdit) {
      this.register = register;
      this.nameEdit = nameEdit;
      this.passwordEdit = passwordEdit;
      this.confirmEdit = confirmEdit;
      this.emailEdit = emailEdit;
      this.phoneEdit = phoneEdit;
   }

   public final void onClick(View view) {
      String name = nameEdit.getText().toString();
      String password = passwordEdit.getText().toString();
      String confirm = confirmEdit.getText().toString();
      String email = emailEdit.getText().toString();
      String phone = phoneEdit.getText().toString();
      // Checks run in the order email, length, match, so only the first failing check is reported.
      // For example, "abc" with password "12345" shows just the email message, while "123456"
      // passes the length check.
      if (Register.isValidEmail(email)) {
         if (password.length() < 6) {
            Toast.makeText(register.getApplicationContext(), "Password less than 6 character", Toast.LENGTH_SHORT).show();
         } else if (password.equals(confirm)) {
            final List<NameValuePair> postData = new ArrayList();
            // The email is sent as the "user" value, and no field is trimmed.
            postData.add(new BasicNameValuePair("user", email));
            postData.add(new BasicNameValuePair("pass", password));
            postData.add(new BasicNameValuePair("name", name));
            // An empty phone field is still sent, as an empty tel value.
            if (phone != null) {
               postData.add(new BasicNameValuePair("tel", phone));
            }

            // The blocking POST runs in doInBackground off the UI thread, and onPostExecute
            // returns to the UI thread, where toasts and starting activities are allowed.
            new AsyncTask<Object, Object, String>() {
               @Override
               protected String doInBackground(Object... args) {
                  return DownloadTask.post("https://backend.example/app/regis.php", postData);
               }

               @Override
               protected void onPostExecute(String response) {
                  try {
                     // A reply that is not JSON or has no "status" field throws here and reaches
                     // the catch, which shows the same failure toast.
                     JSONObject jsonObject = new JSONObject(response);
                     String status = jsonObject.getString("status");
                     if (status.equals("Completed")) {
                        Toast.makeText(register.getApplicationContext(), "Regis Success", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(register, Main.class);
                        // CLEAR_TOP removes any activities above an existing Main instance in the
                        // task, and NO_ANIMATION skips the transition.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        register.startActivity(intent);
                        register.finish();
                     } else {
                        Toast.makeText(register.getApplicationContext(), "Regis Fail", Toast.LENGTH_SHORT).show();
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                     Toast.makeText(register.getApplicationContext(), "Regis Fail", Toast.LENGTH_SHORT).show();
                  }
               }
            }.execute();
         } else {
            Toast.makeText(register.getApplicationContext(), "Password not match", Toast.LENGTH_SHORT).show();
         }
      } else {
         Toast.makeText(register.getApplicationContext(), "Email format Incorrect", Toast.LENGTH_SHORT).show();
      }
   }
}
