// Stand-in for the Facebook SDK 3 Graph API request (a sign-in service): the "me" request answers
// with the signed-in user while the session is open, or null.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
		callback.onCompleted(session.isOpened() ? Session.signedInUser : null, new Response());
	}
}
