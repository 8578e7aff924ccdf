/*
 * Base screen that reloads the stored coin balance into mCurrentPoint on every resume and gives
 * subclasses forward and back transitions with one shared slide animation. onClick is an empty
 * hook that subclasses override and call through super.
 */
package com.free.cyxxk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Shared by the screens: the current coin balance and the screen transitions.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	protected int mCurrentPoint;

	@Override
	protected void onResume() {
		super.onResume();
		String point = ChengyuApp.getmChengyuApp().getShareByKey("CommonCurrentPoint");
		// An unset key reads as "" and becomes 0, so a first launch shows no coins.
		mCurrentPoint = "".equals(point) ? 0 : Integer.parseInt(point);
	}

	@Override
	public void onClick(View v) {
	}

	public void gotoActivityNotFinish(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
	}

	public void backActivityOnlyFinish() {
		finish();
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
	}
}
