/*
 * Plays word-forming rounds. newRound loads ten idioms, either a consecutive slice of the level
 * list or ten distinct random picks from the hard list, and splits them into single-character
 * cells shuffled in the grid. Taps collect cell positions in mPick, and at four picks the joined
 * text is looked up among the round's idioms; a match blanks both the cells and the idiom. When
 * none are left, finishRound pays and records progress in preferences, then opens the result
 * screen, whose result code decides whether another round follows or the screen closes.
 */
package com.free.cyxxk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.free.cyxxk.BaseActivity;
import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.common.CommonCY;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * One round: the 10 idioms of level Index (or, for 200, of 10 random hard entries) are formed
 * from their 40 characters, shuffled in the grid.
 */
public class Game extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Level number from the "Index" extra, 1 by default; 200 marks a hard round.
	 */
	private int mIndex;
	/**
	 * Comma-joined hard-list indices of the current hard round for the result screen; it is only
	 * set when mIndex is 200.
	 */
	private String mIndexSet;
	/** The round's idioms; a formed one becomes "". */
	private String[] mWords = new String[10];
	/**
	 * Idioms still to form; finishRound runs when this reaches 0.
	 */
	private int mLeft;
	/**
	 * One character per cell; a used cell becomes "" instead of being removed, so the positions
	 * held in mPick stay valid.
	 */
	private ArrayList<String> mChars = new ArrayList<String>();
	/**
	 * Tapped positions in tap order, which is the order their characters are joined into the word.
	 */
	private ArrayList<Integer> mPick = new ArrayList<Integer>();
	private TextView mTvWord;
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		mTvWord = (TextView) findViewById(R.id.tv_word);
		GridView gv = (GridView) findViewById(R.id.gv_chars);
		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mChars);
		gv.setAdapter(mAdapter);
		gv.setOnItemClickListener(this);
		mIndex = getIntent().getIntExtra("Index", 1);
		newRound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void newRound() {
		if(mIndex == 200){
			ArrayList<Integer> all = new ArrayList<Integer>();
			for (int i = 0; i < CommonCY.chengyuset_hard.length; i++) {
				all.add(i);
			}
			// Shuffling every index and taking the first ten gives ten distinct entries, so the
			// hard list must hold at least ten.
			Collections.shuffle(all);
			mIndexSet = "";
			for (int i = 0; i < 10; i++) {
				mWords[i] = CommonCY.chengyuset_hard[all.get(i)];
				// Picks 29, 0 and 1 would build "29,0,1".
				mIndexSet += (i == 0 ? "" : ",") + all.get(i);
			}
		}
		else{
			for (int i = 0; i < 10; i++) {
				// Level n reads entries (n-1)*10 to (n-1)*10+9; for example, level 3 reads 20 to
				// 29.
				mWords[i] = CommonCY.chengyuset[(mIndex-1)*10+i];
			}
		}
		mChars.clear();
		for (String word : mWords) {
			for (int i = 0; i < word.length(); i++) {
				mChars.add(word.substring(i, i+1));
			}
		}
		// Cell positions are fixed from here until the next round.
		Collections.shuffle(mChars);
		mLeft = 10;
		mPick.clear();
		mTvWord.setText("");
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A blank cell is already used, and a repeated tap would count one cell twice.
		if("".equals(mChars.get(position)) || mPick.contains(position)){
			return;
		}
		mPick.add(position);
		String word = "";
		for (int p : mPick) {
			word += mChars.get(p);
		}
		mTvWord.setText(word);
		// Nothing is judged before the fourth pick, so a candidate word is always exactly four
		// cells long.
		if(mPick.size() < 4){
			return;
		}
		// Formed idioms are "" and cannot equal a four-character word, so each idiom matches at
		// most once.
		int found = Arrays.asList(mWords).indexOf(word);
		if(found < 0){
			Toast.makeText(this, word+"不是成语哦", Toast.LENGTH_SHORT).show();
		}
		else{
			mWords[found] = "";
			for (int p : mPick) {
				mChars.set(p, "");
			}
			mLeft--;
			mAdapter.notifyDataSetChanged();
		}
		// A wrong word also clears the selection, so the player starts again with four new taps.
		mPick.clear();
		mTvWord.setText("");
		if(mLeft == 0){
			finishRound();
		}
	}

	/**
	 * Pays 50 coins for a hard round or for the newest level, which also unlocks the next one.
	 */
	private void finishRound() {
		String last = ChengyuApp.getmChengyuApp().getShareByKey("FourCurrentChengYuIndex");
		// FourCurrentChengYuIndex holds the highest open level, counting as 1 when unset. Only
		// that level pays: with 3 stored, level 3 pays and stores 4, while level 2 pays nothing.
		boolean newest = mIndex == ("".equals(last) ? 1 : Integer.parseInt(last));
		int params = 0;
		if(mIndex == 200 || newest){
			params = 1;
			// mCurrentPoint was loaded in onResume, so adding to it and writing it back keeps the
			// stored balance in step.
			mCurrentPoint += 50;
			ChengyuApp.getmChengyuApp().commitShareByKey("CommonCurrentPoint", Integer.toString(mCurrentPoint));
			if(newest){
				ChengyuApp.getmChengyuApp().commitShareByKey("FourCurrentChengYuIndex", Integer.toString(mIndex+1));
			}
		}
		Intent intent = new Intent(this, Next.class);
		intent.putExtra(Next.CUR_INDEX_NEXT, mIndex);
		// Tells Next whether coins were paid: 1 if paid, 0 if not.
		intent.putExtra(Next.NEXT_PARAMS, params);
		if(mIndex == 200){
			intent.putExtra(Next.NEXT_PARAMS_INDEX_SET, mIndexSet);
		}
		// onActivityResult does not check the request code; only the result code matters.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1 is Next's back key; 下一关 and the explanations go on to the next round.
		if(resultCode == 1){
			finish();
			return;
		}
		// A hard round stays at 200 and deals new picks. A normal level advances, and the screen
		// closes once the index passes LevelSel.LevelCount.
		if(mIndex != 200 && ++mIndex > LevelSel.LevelCount){
			finish();
			return;
		}
		newRound();
	}

	@Override
	public void onBackPressed() {
		backActivityOnlyFinish();
	}
}
