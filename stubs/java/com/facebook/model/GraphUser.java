// Stand-in for the Facebook SDK 3 user model (a sign-in service): the fields the app reads.
package com.facebook.model;

public interface GraphUser {
	String getId();

	String getName();

	String getUsername();

	GraphPlace getLocation();

	Object getProperty(String propertyName);
}
