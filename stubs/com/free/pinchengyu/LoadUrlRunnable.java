// Stand-in for the ad SDK's LoadUrlRunnable: loads its URL into its web view.
package com.free.pinchengyu;

import android.webkit.WebView;

class LoadUrlRunnable implements Runnable {

	private final String url;
	private final WebView webView;

	LoadUrlRunnable(WebAdView view, String url, WebView webView) {
		this.url = url;
		this.webView = webView;
	}

	public void run() {
		webView.loadUrl(url);
	}
}
