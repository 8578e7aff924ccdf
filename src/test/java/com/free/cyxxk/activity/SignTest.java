/*
 * Robolectric tests of the daily sign-in. The streak in GetPointCountDay continues when the last
 * stamp was yesterday and restarts after a missed day. A claim pays the day's coins and closes the
 * screen, and the seventh day pays most and wraps the count to 0. Closing the screen stamps today,
 * and dates change at local midnight.
 */
package com.free.cyxxk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.common.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SignTest {

	private static final long DAY = 24L * 60 * 60 * 1000;
	private final ChengyuApp app = ChengyuApp.getmChengyuApp();

	/**
	 * Seeds 50 coins, the streak count and a stamp stampAgo milliseconds back, then opens Sign.
	 */
	private Sign sign(String day, long stampAgo) {
		app.commitShareByKey("CommonCurrentPoint", "50");
		app.commitShareByKey("GetPointCountDay", day);
		app.commitShareByKey("LastGetPointTime", util.getFormatTime(System.currentTimeMillis() - stampAgo));
		return Robolectric.setupActivity(Sign.class);
	}

	@Test
	public void streakFromYesterdayGoesOnAndClaimPaysTheDay() {
		// Two days are done and the stamp is yesterday's, so day three is highlighted; it pays 15,
		// giving 65 and a count of 3.
		Sign sign = sign("2", DAY);
		assertTrue(sign.findViewById(R.id.ll_three).isSelected());
		assertEquals(false, sign.findViewById(R.id.ll_four).isSelected());
		sign.findViewById(R.id.getpoint).performClick();
		assertEquals("65", app.getShareByKey("CommonCurrentPoint"));
		assertEquals("3", app.getShareByKey("GetPointCountDay"));
		assertTrue(sign.isFinishing());
	}

	@Test
	public void turningTheScreenKeepsTheStreak() {
		sign("2", DAY);
		// recreate rebuilds the screen as a rotation would, and the claim still pays day three.
		Robolectric.buildActivity(Sign.class).setup().recreate().get().findViewById(R.id.getpoint).performClick();
		assertEquals("65", app.getShareByKey("CommonCurrentPoint"));
		assertEquals("3", app.getShareByKey("GetPointCountDay"));
	}

	@Test
	public void missedDayRestartsTheStreak() {
		// A stamp two days back breaks the streak: day one pays 5, giving 55 and a count of 1.
		Sign sign = sign("2", 2 * DAY);
		assertEquals(false, sign.findViewById(R.id.ll_two).isSelected());
		sign.findViewById(R.id.getpoint).performClick();
		assertEquals("55", app.getShareByKey("CommonCurrentPoint"));
		assertEquals("1", app.getShareByKey("GetPointCountDay"));
	}

	@Test
	public void pastLevelFiftyTheSeventhDayPaysMostAndWraps() {
		// Past level 50, day one shows 10 and day seven pays 120, giving 170 with the count
		// wrapped to 0.
		app.commitShareByKey("FourCurrentChengYuIndex", "51");
		Sign sign = sign("6", DAY);
		assertEquals("10", ((TextView) sign.findViewById(R.id.tv_sign_1)).getText().toString());
		sign.findViewById(R.id.getpoint).performClick();
		assertEquals("170", app.getShareByKey("CommonCurrentPoint"));
		assertEquals("0", app.getShareByKey("GetPointCountDay"));
	}

	@Test
	public void closingStampsTheDayAndDaysTurnAtMidnight() {
		Robolectric.buildActivity(Sign.class).setup().destroy();
		assertEquals(util.getFormatTime(System.currentTimeMillis()), app.getShareByKey("LastGetPointTime"));
		// clear and set build local midnight, where getFormatTime's day changes; one millisecond
		// earlier still falls on the previous day.
		Calendar midnight = Calendar.getInstance();
		midnight.clear();
		midnight.set(2026, Calendar.JANUARY, 2);
		assertEquals("2026-01-02", util.getFormatTime(midnight.getTimeInMillis()));
		assertEquals("2026-01-01", util.getFormatTime(midnight.getTimeInMillis() - 1));
	}
}
