package com.free.cyxxk.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class util {

	/**
	 * The local date of the given time, as yyyy-MM-dd.
	 */
	public static String getFormatTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
	}

	/**
	 * Coins to unlock count levels up to level: 50 a level, 100 a level past level 50.
	 */
	public static int getPointforUnlock(int level, int count) {
		return (level > 50 ? 100 : 50) * count;
	}
}
