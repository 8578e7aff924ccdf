package com.free.cyxxk;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Holds the one private preferences file that every screen reads and writes by key.
 */
public class ChengyuApp extends Application {

	private static ChengyuApp mChengyuApp;
	private SharedPreferences mShare;

	@Override
	public void onCreate() {
		super.onCreate();
		mChengyuApp = this;
		mShare = getSharedPreferences("ChengyuShare", MODE_PRIVATE);
	}

	public static ChengyuApp getmChengyuApp() {
		return mChengyuApp;
	}

	/**
	 * The stored string, or "" when the key is unset.
	 */
	public String getShareByKey(String key) {
		return mShare.getString(key, "");
	}

	public void commitShareByKey(String key, String value) {
		mShare.edit().putString(key, value).commit();
	}
}
