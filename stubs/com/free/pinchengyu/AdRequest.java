// Stand-in for the ad SDK's AdRequest: with no ad server here, no page is shown, so nothing is kept.
package com.free.pinchengyu;

class AdRequest {

	void setUrl(String url) {
	}

	void setSource(String source) {
	}

	void setDownload(String download) {
	}
}
