package net.zenmevan;

import android.content.Intent;
import android.view.View;

import com.facebook.Request;
import com.facebook.cc;
import com.facebook.ch;

final class FacebookLoginCallback
  implements cc
{
  final Main activity;

  FacebookLoginCallback(Main paramMain)
  {
    this.activity = paramMain;
  }

  @Override
  public final void a(com.facebook.bp paramSession, ch paramState, Exception paramException)
  {
    if (paramSession.a())
    {
      this.activity.fbLoginButton.setVisibility(View.GONE);

      Request.b(paramSession, new FacebookRegisterCallback(this));
    } else {
    	com.facebook.bp.f().e();
    	Intent intent = new Intent(activity,News.class);
        activity.finish();
    	activity.startActivity(intent);
            }
  }
}
