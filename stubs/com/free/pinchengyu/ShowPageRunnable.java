// Stand-in for the ad SDK's ShowPageRunnable: there is no ad server here, so no page is shown.
package com.free.pinchengyu;

class ShowPageRunnable implements Runnable {

	ShowPageRunnable(WebAdView view, AdRequest request) {
	}

	public void run() {
	}
}
