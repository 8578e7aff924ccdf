// Stand-in for the ad SDK's AdRequest: the request that a page of the ad would show.
package com.free.pinchengyu;

class AdRequest {

	String url;
	String source;
	String download;

	void setUrl(String url) {
		this.url = url;
	}

	void setSource(String source) {
		this.source = source;
	}

	void setDownload(String download) {
		this.download = download;
	}
}
