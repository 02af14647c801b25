// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry here
// serves: the parameter names of the hits the app builds. Only the members the app uses.
package com.google.analytics.tracking.android;

public class Fields {
	/** The screen name parameter; FragPost sets it by its raw name "&cd". */
	public static final String SCREEN_NAME = "&cd";

	/** The parameter of custom dimension index, e.g. "&cd4". */
	public static String customDimension(int index) {
		return "&cd" + index;
	}
}
