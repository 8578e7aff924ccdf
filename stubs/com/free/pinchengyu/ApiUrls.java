// Stand-in for the ad SDK's ApiUrls: there is no ad server here, so every address is empty.
package com.free.pinchengyu;

class ApiUrls {

	static String getBaseUrl() {
		return "";
	}

	static String getSpendPointsPath() {
		return "";
	}

	static String getRecordPath() {
		return "";
	}
}
