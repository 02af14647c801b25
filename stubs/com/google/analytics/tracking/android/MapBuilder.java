// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android), which no registry here
// serves: builds the parameter map of one hit. Only the members the app calls.
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {
	private Map<String, String> mMap = new LinkedHashMap<String, String>();

	private static MapBuilder hit(String type) {
		return new MapBuilder().set("&t", type);
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value) {
		return hit("event").set("&ec", category).set("&ea", action).set("&el", label)
				.set("&ev", value == null ? null : value.toString());
	}

	public static MapBuilder createTiming(String category, Long intervalInMillis, String name, String label) {
		return hit("timing").set("&utc", category)
				.set("&utt", intervalInMillis == null ? null : intervalInMillis.toString())
				.set("&utv", name).set("&utl", label);
	}

	public static MapBuilder createAppView() {
		return hit("appview");
	}

	public static MapBuilder createException(String description, Boolean fatal) {
		return hit("exception").set("&exd", description)
				.set("&exf", fatal == null ? null : (fatal ? "1" : "0"));
	}

	/** Sets one parameter; a null value leaves it out. */
	public MapBuilder set(String paramName, String paramValue) {
		if (paramValue == null) {
			mMap.remove(paramName);
		} else {
			mMap.put(paramName, paramValue);
		}
		return this;
	}

	public Map<String, String> build() {
		return new LinkedHashMap<String, String>(mMap);
	}
}
