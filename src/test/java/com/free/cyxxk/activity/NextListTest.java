/*
 * Robolectric tests of the round result screen and the explanation list it opens. Next's text
 * depends on whether coins were paid, and its next button and back key finish it with different
 * results. Its explain button opens List for the same level. List shows a level's ten idioms with
 * their explanations, or for 200 the hard entries named in the index set, and highlights the
 * tapped row.
 */
package com.free.cyxxk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.free.cyxxk.R;
import com.free.cyxxk.common.CommonCY;
import com.free.cyxxk.common.bean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NextListTest {

	/**
	 * Passes the same three extras that Game's finishRound sends; set is null for normal levels.
	 */
	private static Next next(int index, int params, String set) {
		Intent intent = new Intent().putExtra(Next.CUR_INDEX_NEXT, index).putExtra(Next.NEXT_PARAMS, params)
				.putExtra(Next.NEXT_PARAMS_INDEX_SET, set);
		return Robolectric.buildActivity(Next.class, intent).setup().get();
	}

	private static String text(Next next) {
		return ((TextView) next.findViewById(R.id.tv_text)).getText().toString();
	}

	private static ListAdapter rows(Intent intent) {
		// List is the activity from this package, not java.util.List.
		List list = Robolectric.buildActivity(List.class, intent).setup().get();
		return ((ListView) list.findViewById(R.id.list)).getAdapter();
	}

	@Test
	public void nextTellsTheRewardAndLeadsOn() {
		Next paid = next(3, 1, null);
		assertEquals("获得了通关奖励50金币。", text(paid));
		// The next button finishes without the result code 1, so Game goes on to another round.
		paid.findViewById(R.id.btn_next).performClick();
		assertTrue(paid.isFinishing());

		Next cleared = next(3, 0, null);
		assertEquals("已经通关过了，不得金币。", text(cleared));
		cleared.findViewById(R.id.btn_ex).performClick();
		Intent list = shadowOf(cleared).getNextStartedActivity();
		assertEquals(List.class.getName(), list.getComponent().getClassName());
		assertEquals(3, list.getIntExtra(List.INDEX, 0));
		// Next finishes only after a posted delay, so the main looper is advanced 500 ms before
		// the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(cleared.isFinishing());

		Next back = next(3, 0, null);
		back.onBackPressed();
		// Back sets result 1, which Game treats as leaving.
		assertEquals(1, shadowOf(back).getResultCode());
	}

	@Test
	public void listShowsTheLevelsIdiomsAndHighlightsTheTappedRow() {
		for (int level : new int[]{1, 136}) {
			ListAdapter rows = rows(new Intent().putExtra(List.INDEX, level));
			assertEquals(10, rows.getCount());
			for (int i = 0; i < 10; i++) {
				// Level L row i is entry (L-1)*10+i, so level 136 starts at entry 1350.
				assertEquals(CommonCY.chengyuset[(level - 1) * 10 + i], ((bean) rows.getItem(i)).getChengyu());
				assertEquals(CommonCY.explain[(level - 1) * 10 + i], ((bean) rows.getItem(i)).getExplain());
			}
		}
		List list = Robolectric.buildActivity(List.class, new Intent().putExtra(List.INDEX, 2)).setup().get();
		ListView view = (ListView) list.findViewById(R.id.list);
		view.performItemClick(null, 3, 3);
		for (int i = 0; i < 10; i++) {
			// Rows are rebuilt with getView so each row's background color can be read.
			int color = ((ColorDrawable) view.getAdapter().getView(i, null, view).findViewById(R.id.rl_item).getBackground()).getColor();
			assertEquals(list.getResources().getColor(i == 3 ? R.color.item_bg : R.color.alpha), color);
		}
	}

	@Test
	public void hardRoundIsExplainedThroughItsIndexSet() {
		// The first index, 29, shows that rows follow the set and not positions 0 to 9.
		Next next = next(200, 1, "29,0,1,2,3,4,5,6,7,8");
		next.findViewById(R.id.btn_ex).performClick();
		Intent intent = shadowOf(next).getNextStartedActivity();
		assertEquals(200, intent.getIntExtra(List.INDEX, 0));
		ListAdapter rows = rows(intent);
		assertEquals(CommonCY.chengyuset_hard[29], ((bean) rows.getItem(0)).getChengyu());
		assertEquals(CommonCY.explain_hard[29], ((bean) rows.getItem(0)).getExplain());
	}
}
