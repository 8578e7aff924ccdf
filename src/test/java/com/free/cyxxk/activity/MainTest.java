/*
 * Robolectric test of the menu's startup duties and buttons. A first launch seeds 50 coins, resets
 * the day's salary claims, opens Sign and starts music. Once Sign has stamped the day and music is
 * off, a second launch does none of these. The hard button starts Game with Index 200, and the
 * other buttons open their screens.
 */
package com.free.cyxxk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.service.AudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void startStoresCoinsSignsOnceADayAndPlaysMusic() {
		ChengyuApp app = ChengyuApp.getmChengyuApp();
		// A stale claim count, which the first launch of the day must reset to 0.
		app.commitShareByKey(FreePoint.GET_FENGLU_TIMES, "4");
		Main main = Robolectric.setupActivity(Main.class);
		assertEquals("50", app.getShareByKey("CommonCurrentPoint"));
		assertEquals("0", app.getShareByKey(FreePoint.GET_FENGLU_TIMES));
		assertEquals(Sign.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		Intent music = shadowOf(app).getNextStartedService();
		assertEquals(AudioService.class.getName(), music.getComponent().getClassName());
		assertEquals(AudioService.MEDIA_START, music.getIntExtra(AudioService.SERVICE_DATA, -1));

		main.findViewById(R.id.btn_hard).performClick();
		Intent hard = shadowOf(main).getNextStartedActivity();
		assertEquals(Game.class.getName(), hard.getComponent().getClassName());
		assertEquals(200, hard.getIntExtra("Index", 0));

		// Sign stamps the day when it closes; the same day neither signs nor resets again.
		Robolectric.buildActivity(Sign.class).setup().destroy();
		app.commitShareByKey(FreePoint.GET_FENGLU_TIMES, "3");
		app.commitShareByKey("SettingVoiceFlag", "0");
		// Clears the first launch's started services so the null check below sees only the second
		// launch.
		shadowOf(app).clearStartedServices();
		Main again = Robolectric.setupActivity(Main.class);
		assertNull(shadowOf(again).getNextStartedActivity());
		assertNull(shadowOf(app).getNextStartedService());
		// The 3 survives because ACTIVE_APP_DATE already holds today.
		assertEquals("3", app.getShareByKey(FreePoint.GET_FENGLU_TIMES));

		int[] ids = {R.id.btn_start, R.id.btn_free, R.id.btn_setting, R.id.btn_help};
		Class<?>[] screens = {LevelSel.class, FreePoint.class, Setting.class, Help.class};
		for (int i = 0; i < ids.length; i++) {
			again.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
