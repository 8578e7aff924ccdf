/*
 * Checks both idiom tables in CommonCY. Each idiom list must pair one-to-one with its glosses and
 * hold no repeats. Every idiom must have four characters, and every gloss one to six.
 */
package com.free.cyxxk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.free.cyxxk.activity.LevelSel;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class CommonCYTest {

	private static void check(String[] idioms, String[] glosses, int count) {
		assertEquals(count, idioms.length);
		assertEquals(count, glosses.length);
		// A set drops duplicates, so its size matches count only when no idiom repeats.
		assertEquals(count, new HashSet<String>(Arrays.asList(idioms)).size());
		for (int i = 0; i < count; i++) {
			assertEquals(idioms[i], 4, idioms[i].length());
			assertTrue(glosses[i], glosses[i].length() > 0 && glosses[i].length() <= 6);
		}
	}

	@Test
	public void everyLevelAndHardRoundHasDistinctFourCharacterIdioms() {
		check(CommonCY.chengyuset, CommonCY.explain, LevelSel.LevelCount * 10);
		check(CommonCY.chengyuset_hard, CommonCY.explain_hard, 30);
	}
}
