// Stand-in for an offer-wall SDK's DevInit: no offer wall is reached from here; the wall's show
// call only names it in a Toast.
package com.yaoxianwu;

import android.content.Context;
import android.widget.Toast;

public class DevInit {

	public static void initGoogleContext(Context context, String appId) {
	}

	public static void showOffers(Context context) {
		Toast.makeText(context, "DevInit offer wall", Toast.LENGTH_SHORT).show();
	}
}
