/*
 * Turns the Facebook profile of an opened session into a registration post and a login check
 * against the backend, then stores the result. The registration form holds user, pass and name,
 * and adds address, gender and email when they can be read. Both posts run one after the other on
 * a background thread, and only the check_login reply is read. A "Login Success" status saves the
 * account to the "save" preferences and starts MainLoadTask on Main. Any other reply, or any parse
 * error, shows a failure toast.
 */
package net.zenmevan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class FacebookRegisterCallback
  implements com.facebook.Request.GraphUserCallback
{
  final FacebookLoginCallback loginCallback;

  FacebookRegisterCallback(FacebookLoginCallback loginCallback)
  {
    this.loginCallback = loginCallback;
  }

  @Override
  public final void onCompleted(com.facebook.model.GraphUser graphUser, com.facebook.Response response) {
	    String add,sex,mail,user,pass,name;
	      // A null user means the profile request returned nothing, so nothing is posted and no
	      // message is shown.
	      if (graphUser != null) {
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();    	    
            user=graphUser.getUsername();
            // The profile id is sent as the password, so both posts identify the user by username
            // and id.
            pass=graphUser.getId();
            name=graphUser.getName();
	        nameValuePairs.add(new BasicNameValuePair("user",user));
	        nameValuePairs.add(new BasicNameValuePair("pass",pass));
	        nameValuePairs.add(new BasicNameValuePair("name",name));
            // Address and gender are added together only when both can be read; if either lookup
            // throws, neither is added here.
            try{
             add=graphUser.getLocation().getName().toString();
             sex= graphUser.getProperty("gender").toString();
             nameValuePairs.add(new BasicNameValuePair("add",add));
             nameValuePairs.add(new BasicNameValuePair("gen",sex));
                }catch(Exception e){
                  
                   }
            // Reads the address again on its own, so it is still sent when gender is missing.
            try{
                add=graphUser.getLocation().getName().toString();
                nameValuePairs.add(new BasicNameValuePair("add",add));
                   }catch(Exception e){
                  
                   }
            // If reading the email throws, a username-based address at facebook.com is sent
            // instead, so "mail" is always present.
            try{
                mail=graphUser.getProperty("email").toString();
                nameValuePairs.add(new BasicNameValuePair("mail",mail));
                   }catch(Exception e){
            	  mail=graphUser.getUsername()+"@facebook.com";
            	  nameValuePairs.add(new BasicNameValuePair("mail",mail));
            		   }         
	          final List<NameValuePair> regisParams = nameValuePairs;
	          final List<NameValuePair> loginParams = new ArrayList<NameValuePair>();
	          loginParams.add(new BasicNameValuePair("user", user));
	          loginParams.add(new BasicNameValuePair("pass", pass));
	          new AsyncTask<Object, Object, String>() {
	            @Override
	            protected String doInBackground(Object... args) {
	          // The registration reply is discarded, and only the login check's body reaches
	          // onPostExecute.
	          DownloadTask.post("https://backend.example/solid/regis.php", regisParams);
	          return DownloadTask.post("https://backend.example/solid/check_login.php", loginParams);
	            }

	            @Override
	            protected void onPostExecute(String response) {
	          String status, user, pass, name, tel;
	        try {
	            // A null or non-JSON reply throws here and ends in the failure toast in the catch
	            // below.
	            JSONObject mainObject = new JSONObject(response);
	         status = mainObject.getString("status");
	              // The status comparison ignores case, so "login success" also passes.
	              if (status.equalsIgnoreCase("Login Success")) {              
	              SharedPreferences pref; SharedPreferences.Editor edit;
	                  pref = loginCallback.activity.getSharedPreferences(
	                  "save", Context.MODE_PRIVATE);
	              //connect SharedPreferences
	                  edit  = pref.edit();
	              //open Editor
	              
	               user = mainObject.getString("user");
	               pass = mainObject.getString("pass");
	               name = mainObject.getString("name");
	               tel = mainObject.getString("tel");
	              
	                  edit.putString("user",user);
	                  edit.putString("password",pass);
	                  edit.putString("name",name);
	                  edit.putString("tel",tel);
	                  // commit writes synchronously, so the saved account is on disk before
	                  // MainLoadTask starts.
	                  edit.commit();
	                 try {
	            	  // MainLoadTask shows a progress dialog, fetches the image files and then
	            	  // opens Home.
	            	  new MainLoadTask(loginCallback.activity).execute();
	      	      } catch (Exception e) {
	      	     }
	                
	            
	              } else {
	            		  Toast.makeText(loginCallback.activity.getApplicationContext(),"Login Fail or Your don't connect Internet",Toast.LENGTH_SHORT).show();
	      			
	              }
	            } catch (Exception e) {
	               e.printStackTrace();
	               Toast.makeText(loginCallback.activity.getApplicationContext(),"Login Fail or Your don't connect Internet",Toast.LENGTH_SHORT).show();
	            }
	            }
	          }.execute();
           }
    }
}
