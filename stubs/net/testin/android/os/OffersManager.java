// Stand-in for an offer-wall SDK's OffersManager: no offer wall is reached from here; the wall's
// show call only names it in a Toast.
package net.testin.android.os;

import android.content.Context;
import android.widget.Toast;

public class OffersManager {

	private final Context mContext;

	private OffersManager(Context context) {
		mContext = context;
	}

	public static OffersManager getInstance(Context context) {
		return new OffersManager(context);
	}

	public void onAppLaunch() {
	}

	public void onAppExit() {
	}

	public void showOffersWall() {
		Toast.makeText(mContext, "OffersManager offer wall", Toast.LENGTH_SHORT).show();
	}
}
