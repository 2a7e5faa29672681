// Stand-in for the Facebook SDK 3 Graph API response (a sign-in service); the app reads nothing of it.
package com.facebook;

public class Response {
}
