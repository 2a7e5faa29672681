// Stand-in for the Facebook SDK 3 session (a sign-in service), with only the members the app calls.
// No session opens here unless a test's own call sets a signed-in user with setSignedInUser.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.model.GraphUser;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;
	static GraphUser signedInUser;
	private SessionState state = SessionState.CREATED;

	public static void setSignedInUser(GraphUser user) {
		signedInUser = user;
	}

	public static Session getActiveSession() {
		if (activeSession == null)
			activeSession = new Session();
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = getActiveSession();
		session.state = signedInUser != null ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED;
		callback.call(session, session.state, null);
		return session;
	}

	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public void closeAndClearTokenInformation() {
		state = SessionState.CLOSED;
	}
}
