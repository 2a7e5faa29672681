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

  FacebookLoginCallback(Main paramMain)
  {
    this.activity = paramMain;
  }

  @Override
  public final void call(Session paramSession, SessionState paramState, Exception paramException)
  {
    if (paramSession.isOpened())
    {
      this.activity.fbLoginButton.setVisibility(View.GONE);

      Request.executeMeRequestAsync(paramSession, new FacebookRegisterCallback(this));
    } else {
    	com.facebook.Session.getActiveSession().closeAndClearTokenInformation();
    	Intent intent = new Intent(activity,News.class);
        activity.finish();
    	activity.startActivity(intent);
            }
  }
}
