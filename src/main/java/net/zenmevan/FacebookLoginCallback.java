/*
 * Reacts to Facebook session changes for the Main screen. An opened session hides the login button
 * and asks for the user's profile, which FacebookRegisterCallback handles. Any other state clears
 * the token, finishes Main and starts the News screen.
 */
package net.zenmevan;

import android.content.Intent;
import android.view.View;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookLoginCallback
  implements Session.StatusCallback
{
  final Main activity;

  FacebookLoginCallback(Main activity)
  {
    this.activity = activity;
  }

  @Override
  public final void call(Session session, SessionState state, Exception exception)
  {
    if (session.isOpened())
    {
      this.activity.fbLoginButton.setVisibility(View.GONE);

      Request.executeMeRequestAsync(session, new FacebookRegisterCallback(this));
    } else {
    	Session.getActiveSession().closeAndClearTokenInformation();
    	Intent intent = new Intent(activity,News.class);
        activity.finish();
    	activity.startActivity(intent);
            }
  }
}
