// Stand-in for the Facebook SDK 3 place model (a sign-in service).
package com.facebook.model;

public interface GraphPlace {
	String getName();
}
