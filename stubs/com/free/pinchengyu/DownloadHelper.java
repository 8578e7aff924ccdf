// Stand-in for the ad SDK's DownloadHelper: there is no ad server here, so nothing is downloaded.
package com.free.pinchengyu;

import android.content.Context;

class DownloadHelper {

	void download(Context context, String url, String name) {
	}
}
