/*
 * Help image sized to three quarters of the screen width, closed by any touch or the back key.
 */
package com.free.cyxxk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.free.cyxxk.R;

public class Help extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		
		DisplayMetrics dm = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(dm);   
		
		int w = dm.widthPixels;
		w = w - w/4;
		ImageView iv = (ImageView) findViewById(R.id.iv_help);
		ViewGroup.LayoutParams para = iv.getLayoutParams();
		// Height keeps a 1.4 ratio to width: on a 1080-pixel-wide screen the image gets 810 by
		// 1134.
		para.height = (int) (w * 1.4);
		para.width = w;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch anywhere closes the screen; returning true consumes the event, so no child
		// view sees it.
		finish();
		overridePendingTransition(R.anim.anim_activity_top_in, R.anim.anim_activity_top_out);
		return true;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_activity_top_in, R.anim.anim_activity_top_out);
	}
}
