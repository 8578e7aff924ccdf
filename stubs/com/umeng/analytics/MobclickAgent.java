// Stand-in for the analytics SDK's MobclickAgent: no analytics service is reached from here.
// Online parameters are read from the Java system property of the same key.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String event, Map<String, String> map) {
	}

	/**
	 * The online parameter of that key, "" when unset.
	 */
	public static String getConfigParams(Context context, String key) {
		return System.getProperty(key, "");
	}
}
