/*
 * Robolectric tests of settings and help. The voice switch stores "0" or "1" and sends pause or
 * start to the music service, feedback only shows a notice, rating pays once on the return after
 * the market link, and the recommended-apps button opens an offer wall. The help image is sized
 * from the screen width and closes on any touch.
 */
package com.free.cyxxk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.service.AudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingHelpTest {

	private final ChengyuApp app = ChengyuApp.getmChengyuApp();

	@Test
	public void voiceSwitchIsRememberedAndCommandsTheMusic() {
		Setting setting = Robolectric.setupActivity(Setting.class);
		View voice = setting.findViewById(R.id.voice);
		// An unset flag shows as unselected with music on; selected means off.
		assertFalse(voice.isSelected());
		voice.performClick();
		assertTrue(voice.isSelected());
		assertEquals("0", app.getShareByKey("SettingVoiceFlag"));
		assertEquals(AudioService.MEDIA_PAUSE, shadowOf(app).getNextStartedService().getIntExtra(AudioService.SERVICE_DATA, -1));
		// A new Setting reads the stored flag, so the switch state survives the screen.
		assertTrue(Robolectric.setupActivity(Setting.class).findViewById(R.id.voice).isSelected());
		voice.performClick();
		assertFalse(voice.isSelected());
		assertEquals("1", app.getShareByKey("SettingVoiceFlag"));
		assertEquals(AudioService.MEDIA_START, shadowOf(app).getNextStartedService().getIntExtra(AudioService.SERVICE_DATA, -1));
	}

	@Test
	public void feedbackRatingAndRecommendedApps() {
		app.commitShareByKey("CommonCurrentPoint", "20");
		ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
		Setting setting = controller.get();
		setting.findViewById(R.id.feedback).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("很抱歉，暂时不支持反馈功能"));
		// With no app for the market link, the tap neither crashes nor pays.
		shadowOf(app).checkActivities(true);
		setting.findViewById(R.id.eval).performClick();
		controller.pause().resume();
		assertEquals("20", app.getShareByKey("CommonCurrentPoint"));
		shadowOf(app).checkActivities(false);
		// 20 plus the 100 bonus gives 120 on the first return, and the second return adds nothing.
		for (int i = 0; i < 2; i++) {
			setting.findViewById(R.id.eval).performClick();
			assertEquals("market://details?id=com.free.cyxxk", shadowOf(setting).getNextStartedActivity().getDataString());
			controller.pause().resume();
			assertEquals("120", app.getShareByKey("CommonCurrentPoint"));
		}
		setting.findViewById(R.id.tuijian).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" offer wall"));
	}

	@Test
	public void helpImageIsSizedAndAnyTouchClosesIt() {
		Help help = Robolectric.setupActivity(Help.class);
		int w = help.getResources().getDisplayMetrics().widthPixels;
		// Three quarters of the screen width with integer division: 1080 gives 810, and the height
		// is (int) (810 * 1.4) = 1134.
		w = w - w / 4;
		ViewGroup.LayoutParams params = help.findViewById(R.id.iv_help).getLayoutParams();
		assertEquals(w, params.width);
		assertEquals((int) (w * 1.4), params.height);
		// A single down event, with no up, already closes the screen.
		help.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(help.isFinishing());
	}
}
