// Stand-in for the ad SDK's AppConnect: there is no ad server here, so nothing is cached, stored
// or sent, and the offer wall's show call only names it in a Toast.
package com.free.pinchengyu;

import android.content.Context;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

public class AppConnect {

	static Context appContext;
	static String baseParams = "";
	static String pendingRecords = "";
	static String recordParamName = "records";
	static UpdatePointsNotifier updatePointsNotifier;
	static Map<String, String> languageMap = getLanguageMap(null);
	static final URLConnection appURLConnection = new URLConnection();

	final Context context;
	int pointsToSpend;

	private AppConnect(Context context) {
		this.context = context;
		appContext = context.getApplicationContext();
	}

	public static AppConnect getInstance(Context context) {
		return new AppConnect(context);
	}

	public static Map<String, String> getLanguageMap(Context context) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("prepare_to_download", "准备下载");
		map.put("failed_to_spend_points", "扣除金币失败");
		return map;
	}

	public void showOffers(Context context) {
		Toast.makeText(context, "AppConnect offer wall", Toast.LENGTH_SHORT).show();
	}

	int getCachedPoints(Context context, String key) {
		return 0;
	}

	void submitCachedPoints(int points, Context context) {
	}

	boolean handleSpendResult(String result) {
		return false;
	}

	void showMessage(String message) {
	}

	void saveOfflineAction(String action, int points) {
	}

	void loadRecords() {
	}

	String getStoredRecords() {
		return "";
	}

	/** Not connected: no response, nothing sent. */
	static class URLConnection {
		String getResponse(String url, String params) {
			return null;
		}

		void sendRequest(String url, String params) {
		}
	}
}
