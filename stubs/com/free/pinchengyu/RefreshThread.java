// Stand-in for the ad SDK's RefreshThread: there is no ad server to refresh from, so it ends.
package com.free.pinchengyu;

import android.webkit.WebView;

class RefreshThread extends Thread {

	RefreshThread(WebAdView view, WebView webView) {
	}
}
