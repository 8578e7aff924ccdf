/*
 * Robolectric tests of level selection. Levels up to the stored unlock index are open and start
 * Game with their Index. A locked level can be bought with coins up to and including it, and a
 * player short of coins is sent to the free-coins screen instead. A direct check covers the unlock
 * price rule.
 */
package com.free.cyxxk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.common.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LevelSelTest {

	private final ChengyuApp app = ChengyuApp.getmChengyuApp();

	private Dialog tapLocked(LevelSel sel, int level) {
		// Level buttons have one id per level, so the id is looked up by name; the dialog the tap
		// opened is returned.
		sel.findViewById(sel.getResources().getIdentifier("btn_level_" + level, "id", sel.getPackageName())).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void levelsUpToTheUnlockIndexAreOpenAndStartTheGame() {
		app.commitShareByKey("FourCurrentChengYuIndex", "3");
		LevelSel sel = Robolectric.setupActivity(LevelSel.class);
		for (int i = 1; i <= LevelSel.LevelCount; i++) {
			// Selected marks a locked button, so with index 3 only levels 1 to 3 are unselected.
			assertEquals(i > 3, sel.findViewById(sel.getResources().getIdentifier("btn_level_" + i, "id", sel.getPackageName())).isSelected());
		}
		sel.findViewById(R.id.btn_level_3).performClick();
		Intent game = shadowOf(sel).getNextStartedActivity();
		assertEquals(Game.class.getName(), game.getComponent().getClassName());
		assertEquals(3, game.getIntExtra("Index", 0));
	}

	@Test
	public void lockedLevelIsBoughtWithCoinsUpToTheTappedLevel() {
		app.commitShareByKey("FourCurrentChengYuIndex", "3");
		app.commitShareByKey("CommonCurrentPoint", "500");
		LevelSel sel = Robolectric.setupActivity(LevelSel.class);
		Dialog dialog = tapLocked(sel, 5);
		// From index 3, tapping 5 unlocks levels 4 and 5: 2 × 50 = 100 coins.
		assertEquals("您确定花100金币将前面关卡全部解锁吗？", ((TextView) dialog.findViewById(R.id.tv_wifi)).getText().toString());
		dialog.findViewById(R.id.tv_continue_wifi).performClick();
		assertEquals("400", app.getShareByKey("CommonCurrentPoint"));
		// The tapped level becomes the unlock index, so 5 opens and 6 stays locked.
		assertEquals("5", app.getShareByKey("FourCurrentChengYuIndex"));
		assertFalse(sel.findViewById(R.id.btn_level_5).isSelected());
		assertTrue(sel.findViewById(R.id.btn_level_6).isSelected());
	}

	@Test
	public void shortOfCoinsOffersTheFreeCoinsScreen() {
		app.commitShareByKey("CommonCurrentPoint", "50");
		LevelSel sel = Robolectric.setupActivity(LevelSel.class);
		Dialog dialog = tapLocked(sel, 60);
		// The index is unset, so levels 2 to 60 are 59 levels at 100 each, priced by the tapped
		// level: 5900 minus the 50 held leaves 5850.
		assertEquals("您还差5850金币方可将前面关卡解锁哦，是否赚取？", ((TextView) dialog.findViewById(R.id.tv_wifi)).getText().toString());
		dialog.findViewById(R.id.tv_continue_wifi).performClick();
		assertEquals(FreePoint.class.getName(), shadowOf(sel).getNextStartedActivity().getComponent().getClassName());
		// Confirming only opens FreePoint; no coins are spent.
		assertEquals("50", app.getShareByKey("CommonCurrentPoint"));
	}

	@Test
	public void unlockCostDoublesPastLevelFifty() {
		// Level 50 still costs 50 a level, and 51 doubles the price.
		assertEquals(350, util.getPointforUnlock(10, 7));
		assertEquals(100, util.getPointforUnlock(50, 2));
		assertEquals(200, util.getPointforUnlock(51, 2));
	}
}
