// Stand-in for the ad SDK's SDKUtils: no network here, and the ad is as wide as the screen.
package com.free.pinchengyu;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class SDKUtils {

	private final Context context;

	SDKUtils(Context context) {
		this.context = context;
	}

	SDKUtils(Context context, Handler handler, WebView webView, RelativeLayout adLayout, LinearLayout container, AppListener listener) {
		this(context);
	}

	boolean isConnect() {
		return false;
	}

	int initAdWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
