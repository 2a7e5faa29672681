// Stand-in for the Facebook SDK 3 session states (a sign-in service).
package com.facebook;

public enum SessionState {
	CREATED, OPENED, CLOSED_LOGIN_FAILED, CLOSED
}
