/*
 * Menu screen. On creation it seeds a starting balance, resets the daily salary counters on the
 * first launch of a day, and opens the sign-in screen until today has been stamped. It also starts
 * background music unless the voice setting is "0". Each button opens its screen with the shared
 * slide transition, and closing the menu stops the music service.
 */
package com.free.cyxxk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.free.cyxxk.BaseActivity;
import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.common.util;
import com.free.cyxxk.service.AudioService;

/**
 * The menu: the start of the app.
 */
public class Main extends BaseActivity {

	/**
	 * These buttons are wired to onClick. Any id the switch does not match opens Help, so this
	 * list and the switch must stay in step.
	 */
	private int btnId[] = new int[]{R.id.btn_start, R.id.btn_hard, R.id.btn_free, R.id.btn_setting, R.id.btn_help};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		for (int i = 0; i < btnId.length; i++) {
			findViewById(btnId[i]).setOnClickListener(this);
		}

		ChengyuApp app = ChengyuApp.getmChengyuApp();
		// Only an unset balance is seeded, so an existing balance of 0 is kept.
		if("".equals(app.getShareByKey("CommonCurrentPoint"))){
			app.commitShareByKey("CommonCurrentPoint", "50");
		}
		// The salary's four claims and its wait count per day.
		String today = util.getFormatTime(System.currentTimeMillis());
		// Comparing day strings runs the reset once per calendar day; ACTIVE_APP_TIME restarts the
		// salary wait from now.
		if(!today.equals(app.getShareByKey(FreePoint.ACTIVE_APP_DATE))){
			app.commitShareByKey(FreePoint.ACTIVE_APP_DATE, today);
			app.commitShareByKey(FreePoint.GET_FENGLU_TIMES, "0");
			app.commitShareByKey(FreePoint.ACTIVE_APP_TIME, Long.toString(System.currentTimeMillis()));
		}
		// Sign stamps LastGetPointTime when it closes, so it opens once a day.
		if(!today.equals(app.getShareByKey("LastGetPointTime"))){
			gotoActivityNotFinish(new Intent(this, Sign.class));
		}
		// An unset flag counts as on; only "0" silences the music.
		if(!"0".equals(app.getShareByKey("SettingVoiceFlag"))){
			Intent intent = new Intent(this, AudioService.class);
			intent.putExtra(AudioService.SERVICE_DATA, AudioService.MEDIA_START);
			startService(intent);
		}
	}

	@Override
	protected void onDestroy() {
		stopService(new Intent(this, AudioService.class));
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch(v.getId()){
		case R.id.btn_start:
			intent = new Intent(this, LevelSel.class);
			break;
		case R.id.btn_hard:
			intent = new Intent(this, Game.class);
			intent.putExtra("Index", 200);
			break;
		case R.id.btn_free:
			intent = new Intent(this, FreePoint.class);
			break;
		case R.id.btn_setting:
			intent = new Intent(this, Setting.class);
			break;
		// btn_help lands here, as does any unlisted id.
		default:
			intent = new Intent(this, Help.class);
			break;
		}
		gotoActivityNotFinish(intent);
	}
}
