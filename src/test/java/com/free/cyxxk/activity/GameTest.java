/*
 * Robolectric tests that play rounds by tapping grid cells. The newest level pays 50 and raises
 * the unlock index, an old level pays nothing, a wrong four-cell word is rejected and clears the
 * selection, the last level closes the screen, and a hard round pays and sends ten distinct
 * indices. Results are fed back with receiveResult to check what each result code leads to.
 */
package com.free.cyxxk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.common.CommonCY;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private final ChengyuApp app = ChengyuApp.getmChengyuApp();

	private static Game start(int index) {
		// The Index extra selects the level, and setup runs create through resume, so a round is
		// already dealt.
		return Robolectric.buildActivity(Game.class, new Intent().putExtra("Index", index)).setup().get();
	}

	/** Taps the word's characters in the grid, if all four are there. */
	private static boolean form(Game game, String word) {
		GridView grid = (GridView) game.findViewById(R.id.gv_chars);
		ArrayList<Integer> cells = new ArrayList<Integer>();
		// For each character it takes the first matching cell not already chosen, so a repeated
		// character gets two cells; blank cells never match.
		for (int i = 0; i < 4; i++) {
			for (int p = 0; p < grid.getCount(); p++) {
				if (word.substring(i, i + 1).equals(grid.getItemAtPosition(p)) && !cells.contains(p)) {
					cells.add(p);
					break;
				}
			}
		}
		// Returns without tapping when a character has no cell, for example because its idiom is
		// already formed.
		if (cells.size() < 4) {
			return false;
		}
		for (int p : cells) {
			// performItemClick reaches Game's item click listener, the same path as a user tap.
			grid.performItemClick(null, p, p);
		}
		return true;
	}

	/**
	 * Forms the level's ten idioms in list order and asserts that each one is found.
	 */
	private static void play(Game game, int level) {
		for (int i = (level - 1) * 10; i < level * 10; i++) {
			assertTrue(form(game, CommonCY.chengyuset[i]));
		}
	}

	private static int filledCells(Game game) {
		GridView grid = (GridView) game.findViewById(R.id.gv_chars);
		int filled = 0;
		for (int p = 0; p < grid.getCount(); p++) {
			filled += "".equals(grid.getItemAtPosition(p)) ? 0 : 1;
		}
		return filled;
	}

	@Test
	public void newestLevelPlayedThroughPaysUnlocksAndGoesOn() {
		app.commitShareByKey("CommonCurrentPoint", "50");
		Game game = start(1);
		play(game, 1);
		assertEquals("100", app.getShareByKey("CommonCurrentPoint"));
		// The unset unlock index counts as 1, so level 1 is the newest and level 2 opens.
		assertEquals("2", app.getShareByKey("FourCurrentChengYuIndex"));
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(Next.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra(Next.CUR_INDEX_NEXT, 0));
		assertEquals(1, next.getIntExtra(Next.NEXT_PARAMS, 0));

		// Result code 0 is not the back key's 1, so level 2 is dealt as a fresh 40-cell grid.
		shadowOf(game).receiveResult(next, 0, null);
		assertEquals(40, filledCells(game));
		play(game, 2);
		assertEquals("3", app.getShareByKey("FourCurrentChengYuIndex"));
		// Result 1, the back key, closes the game.
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), 1, null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void wrongPickIsRejectedAndAnOldLevelPaysNothing() {
		app.commitShareByKey("CommonCurrentPoint", "50");
		app.commitShareByKey("FourCurrentChengYuIndex", "5");
		Game game = start(1);
		// The first two characters of two different idioms: every cell exists, so the taps go
		// through, but the word is not in the round.
		String wrong = CommonCY.chengyuset[0].substring(0, 2) + CommonCY.chengyuset[1].substring(0, 2);
		assertTrue(form(game, wrong));
		assertEquals(wrong + "不是成语哦", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((TextView) game.findViewById(R.id.tv_word)).getText().toString());
		assertEquals(40, filledCells(game));
		// With unlock index 5, level 1 is old: no coins, no unlock change and params 0.
		play(game, 1);
		assertEquals("50", app.getShareByKey("CommonCurrentPoint"));
		assertEquals("5", app.getShareByKey("FourCurrentChengYuIndex"));
		assertEquals(0, shadowOf(game).getNextStartedActivity().getIntExtra(Next.NEXT_PARAMS, 1));
	}

	@Test
	public void lastLevelEndsTheGame() {
		// The test relies on 136 being LevelSel.LevelCount, so moving past it closes the screen.
		app.commitShareByKey("FourCurrentChengYuIndex", "136");
		Game game = start(136);
		play(game, 136);
		assertEquals("137", app.getShareByKey("FourCurrentChengYuIndex"));
		shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), 0, null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void hardRoundPaysAndCarriesItsIndexSet() {
		app.commitShareByKey("CommonCurrentPoint", "50");
		Game game = start(200);
		// Hard words outside the round either lack cells and are skipped or form a wrong word that
		// is rejected, so only the ten dealt ones count.
		for (String word : CommonCY.chengyuset_hard) {
			form(game, word);
		}
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(200, next.getIntExtra(Next.CUR_INDEX_NEXT, 0));
		assertEquals(1, next.getIntExtra(Next.NEXT_PARAMS, 0));
		HashSet<Integer> set = new HashSet<Integer>();
		for (String index : next.getStringExtra(Next.NEXT_PARAMS_INDEX_SET).split(",")) {
			set.add(Integer.parseInt(index));
		}
		assertEquals(10, set.size());
		assertEquals("100", app.getShareByKey("CommonCurrentPoint"));
		// Hard rounds never write the unlock index.
		assertEquals("", app.getShareByKey("FourCurrentChengYuIndex"));
		shadowOf(game).receiveResult(next, 0, null);
		// Result 0 after a hard round deals a new hard round.
		assertEquals(40, filledCells(game));
	}
}
