/*
 * Robolectric tests of the free-coins screen. They cover the salary countdown ticked by an alarm,
 * the salary's pay range and four-a-day limit, the rating bonus paid once when the screen resumes
 * after the market link, and which offer wall each button opens under the switcher system
 * properties. Each test seeds the balance and the salary start in preferences before building the
 * screen.
 */
package com.free.cyxxk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FreePointTest {

	private final ChengyuApp app = ChengyuApp.getmChengyuApp();

	/**
	 * System properties outlive a test, so they are cleared to keep one test's switch values from
	 * reaching the next.
	 */
	@After
	public void clearOnlineParameters() {
		System.clearProperty("offer_ad_switcher_1");
		System.clearProperty("offer_ad_switcher_2");
	}

	/**
	 * Seeds 50 coins and backdates the salary start by waited milliseconds. A value of 0 leaves
	 * the full wait, while 300 * 1000 means five minutes have already passed.
	 */
	private FreePoint open(long waited) {
		app.commitShareByKey("CommonCurrentPoint", "50");
		app.commitShareByKey(FreePoint.ACTIVE_APP_TIME, Long.toString(System.currentTimeMillis() - waited));
		return Robolectric.setupActivity(FreePoint.class);
	}

	/**
	 * Reads the minutes and seconds from the salary label and returns their total; 4 minutes and
	 * 59 seconds give 299. A label that does not match fails the test.
	 */
	private static int secondsLeft(FreePoint fp) {
		Matcher m = Pattern.compile("俸禄：(\\d+)分(\\d+)秒后?可以领取金币哦").matcher(((TextView) fp.findViewById(R.id.tv_fl)).getText());
		assertTrue(m.matches());
		return Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2));
	}

	/**
	 * Returns the coins above the 50 that open seeded, so a second claim on the same screen
	 * reports the running total rather than the last payment.
	 */
	private int claim(FreePoint fp) {
		fp.findViewById(R.id.btn_fl).performClick();
		return Integer.parseInt(app.getShareByKey("CommonCurrentPoint")) - 50;
	}

	@Test
	public void salaryWaitCountsDownWithTheTimer() {
		FreePoint fp = open(0);
		int left = secondsLeft(fp);
		// Time spent building the screen can cost a second or more, hence a range below 300.
		assertTrue(left > 290 && left <= 300);
		AlarmManager alarms = (AlarmManager) fp.getSystemService(Context.ALARM_SERVICE);
		try {
			// Sending the scheduled alarm's PendingIntent ticks the countdown without a real wait.
			shadowOf(alarms).getNextScheduledAlarm().operation.send();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// The tick's work is posted to the main looper and only runs when the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(left - 1, secondsLeft(fp));
	}

	@Test
	public void salaryPaysAfterFiveMinutesFourTimesADay() {
		// Three claims are already made today, so this claim is the fourth and last.
		app.commitShareByKey(FreePoint.GET_FENGLU_TIMES, "3");
		FreePoint fp = open(300 * 1000);
		assertEquals("俸禄：可以领取金币了哦", ((TextView) fp.findViewById(R.id.tv_fl)).getText().toString());
		int paid = claim(fp);
		// Below level 50 the salary pays between 10 and 19.
		assertTrue(paid >= 10 && paid <= 19);
		assertEquals("4", app.getShareByKey(FreePoint.GET_FENGLU_TIMES));
		// After the fourth claim the salary row is hidden.
		assertEquals(View.INVISIBLE, fp.findViewById(R.id.rl_fl).getVisibility());
		// An early claim only tells the wait.
		assertEquals(paid, claim(fp));
		assertEquals("请您5分0秒后再来领取", ShadowToast.getTextOfLatestToast());

		// Unlock index 51 puts the player past level 50, where a claim pays 30 to 39; open reseeds
		// the balance to 50 first.
		app.commitShareByKey("FourCurrentChengYuIndex", "51");
		paid = claim(open(300 * 1000));
		assertTrue(paid >= 30 && paid <= 39);
	}

	@Test
	public void ratingBonusIsPaidOnceOnReturn() {
		app.commitShareByKey("CommonCurrentPoint", "50");
		ActivityController<FreePoint> controller = Robolectric.buildActivity(FreePoint.class).setup();
		FreePoint fp = controller.get();
		// With no app for the market link, the tap neither crashes nor pays.
		shadowOf(app).checkActivities(true);
		fp.findViewById(R.id.btn_eval).performClick();
		controller.pause().resume();
		assertEquals("50", app.getShareByKey("CommonCurrentPoint"));
		shadowOf(app).checkActivities(false);
		// Both rounds end at 150 because the 100-coin bonus is paid on the first return only.
		for (int i = 0; i < 2; i++) {
			fp.findViewById(R.id.btn_eval).performClick();
			Intent market = shadowOf(fp).getNextStartedActivity();
			assertEquals("market://details?id=com.free.cyxxk", market.getDataString());
			controller.pause().resume();
			assertEquals("150", app.getShareByKey("CommonCurrentPoint"));
		}
		assertEquals(View.VISIBLE, fp.findViewById(R.id.comp).getVisibility());
	}

	@Test
	public void offerWallsFollowTheOnlineParameters() {
		FreePoint fp = open(0);
		// Each row gives switcher 1, switcher 2, the wall expected from the download button and
		// the wall expected from the rating-wall button. Unset values and "1"/"0" swap the first
		// two walls, and "2" picks the third for both.
		String[][] cases = {{"", "", "DevInit", "AppConnect"}, {"1", "0", "AppConnect", "DevInit"}, {"2", "2", "OffersManager", "OffersManager"}};
		for (String[] c : cases) {
			System.setProperty("offer_ad_switcher_1", c[0]);
			System.setProperty("offer_ad_switcher_2", c[1]);
			fp.findViewById(R.id.btn_dl).performClick();
			assertEquals(c[2] + " offer wall", ShadowToast.getTextOfLatestToast());
			fp.findViewById(R.id.btn_wp_eval).performClick();
			assertEquals(c[3] + " offer wall", ShadowToast.getTextOfLatestToast());
		}
	}
}
