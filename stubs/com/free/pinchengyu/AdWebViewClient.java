// Stand-in for the ad SDK's AdWebViewClient: a plain WebViewClient.
package com.free.pinchengyu;

import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {

	AdWebViewClient(WebAdView view) {
	}
}
