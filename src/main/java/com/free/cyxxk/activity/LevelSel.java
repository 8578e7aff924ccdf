/*
 * Grid of 136 level buttons that shows which levels are open and lets the player buy the unlock of
 * every level up to a locked one. The unlock point is the "FourCurrentChengYuIndex" value in
 * shared storage, read again on every onResume. Buttons below it are unselected and open Game; the
 * rest are selected, and the selected state itself marks a level as locked. Buying spends
 * mCurrentPoint, writes both the balance and the new index back, and redraws the grid; without
 * enough coins, the dialog leads to FreePoint instead.
 */
package com.free.cyxxk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.free.cyxxk.BaseActivity;
import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.common.CommonWifiMsgDialog;
import com.free.cyxxk.common.util;
import com.umeng.analytics.MobclickAgent;

public class LevelSel extends BaseActivity {

	public static final int LevelCount = 136;	 //总成语关卡量
	
	/**
	 * One button per level, filled in initComponent from btnId in the same order, so index i is
	 * level i+1.
	 */
	private Button mBtn[] = new Button[LevelCount];
	
	/**
	 * Count of open levels, 1-based; indices 0 to mLastIndex-1 are playable.
	 */
	private int mLastIndex;
	/**
	 * Records which answer the dialog offered, so its OK action knows whether to spend coins or
	 * send the player to earn them.
	 */
	private boolean mUnlockFlag = false;
	
	
	private int btnId[] = new int[]{R.id.btn_level_1, R.id.btn_level_2, R.id.btn_level_3, R.id.btn_level_4, R.id.btn_level_5,
										R.id.btn_level_6, R.id.btn_level_7, R.id.btn_level_8, R.id.btn_level_9, R.id.btn_level_10,
										R.id.btn_level_11, R.id.btn_level_12, R.id.btn_level_13, R.id.btn_level_14, R.id.btn_level_15,
										R.id.btn_level_16, R.id.btn_level_17, R.id.btn_level_18, R.id.btn_level_19, R.id.btn_level_20,
										R.id.btn_level_21, R.id.btn_level_22, R.id.btn_level_23, R.id.btn_level_24, R.id.btn_level_25,
										R.id.btn_level_26, R.id.btn_level_27, R.id.btn_level_28, R.id.btn_level_29, R.id.btn_level_30,
										R.id.btn_level_31, R.id.btn_level_32, R.id.btn_level_33, R.id.btn_level_34, R.id.btn_level_35,
										R.id.btn_level_36, R.id.btn_level_37, R.id.btn_level_38, R.id.btn_level_39, R.id.btn_level_40,
										R.id.btn_level_41, R.id.btn_level_42, R.id.btn_level_43, R.id.btn_level_44, R.id.btn_level_45,
										R.id.btn_level_46, R.id.btn_level_47, R.id.btn_level_48, R.id.btn_level_49, R.id.btn_level_50,
										R.id.btn_level_51, R.id.btn_level_52, R.id.btn_level_53, R.id.btn_level_54, R.id.btn_level_55,
										R.id.btn_level_56, R.id.btn_level_57, R.id.btn_level_58, R.id.btn_level_59, R.id.btn_level_60,
										R.id.btn_level_61, R.id.btn_level_62, R.id.btn_level_63, R.id.btn_level_64, R.id.btn_level_65,
										R.id.btn_level_66, R.id.btn_level_67, R.id.btn_level_68, R.id.btn_level_69, R.id.btn_level_70,
										R.id.btn_level_71, R.id.btn_level_72, R.id.btn_level_73, R.id.btn_level_74, R.id.btn_level_75,
										R.id.btn_level_76, R.id.btn_level_77, R.id.btn_level_78, R.id.btn_level_79, R.id.btn_level_80,
										R.id.btn_level_81, R.id.btn_level_82, R.id.btn_level_83, R.id.btn_level_84, R.id.btn_level_85,
										R.id.btn_level_86, R.id.btn_level_87, R.id.btn_level_88, R.id.btn_level_89, R.id.btn_level_90,
										R.id.btn_level_91, R.id.btn_level_92, R.id.btn_level_93, R.id.btn_level_94, R.id.btn_level_95,
										R.id.btn_level_96, R.id.btn_level_97, R.id.btn_level_98, R.id.btn_level_99, R.id.btn_level_100,
										R.id.btn_level_101, R.id.btn_level_102, R.id.btn_level_103, R.id.btn_level_104, R.id.btn_level_105,
										R.id.btn_level_106, R.id.btn_level_107, R.id.btn_level_108, R.id.btn_level_109, R.id.btn_level_110,
										R.id.btn_level_111, R.id.btn_level_112, R.id.btn_level_113, R.id.btn_level_114, R.id.btn_level_115,
										R.id.btn_level_116, R.id.btn_level_117, R.id.btn_level_118, R.id.btn_level_119, R.id.btn_level_120,
										R.id.btn_level_121, R.id.btn_level_122, R.id.btn_level_123, R.id.btn_level_124, R.id.btn_level_125,
										R.id.btn_level_126, R.id.btn_level_127, R.id.btn_level_128, R.id.btn_level_129, R.id.btn_level_130,
										R.id.btn_level_131, R.id.btn_level_132, R.id.btn_level_133, R.id.btn_level_134, R.id.btn_level_135,
									R.id.btn_level_136};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_sel);
		initComponent();
		registerListener();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume, so levels cleared or bought elsewhere show up on return.
		initParams();
		
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	private void initComponent(){
		// Relies on btnId having exactly LevelCount entries; a shorter array would throw here.
		for (int i = 0; i < mBtn.length; i++) {
			mBtn[i] = (Button) findViewById(btnId[i]);
		}
	}
	
	private void initParams(){
		if("".equals(ChengyuApp.getmChengyuApp().getShareByKey("FourCurrentChengYuIndex")))
		{		
		      // No stored progress, so only level 1 is open.
		      mLastIndex=1;
		}
		else
		{
			mLastIndex = Integer.parseInt(ChengyuApp.getmChengyuApp().getShareByKey("FourCurrentChengYuIndex"));
		}
		// At or past the last level, every button is unlocked and made clickable.
		if(mLastIndex >= LevelCount)
		{
			for (int i = 0; i < LevelCount; i++) {
				mBtn[i].setSelected(false);
				mBtn[i].setClickable(true);
			}
		}
		else
		{
			// Example: mLastIndex = 3 leaves buttons 0 to 2 unselected (levels 1 to 3 playable)
			// and selects buttons 3 to 135.
			for (int i = 0; i < mLastIndex; i++) {
				mBtn[i].setSelected(false);
			}
			for (int i = mLastIndex; i < LevelCount; i++) {
				mBtn[i].setSelected(true);
			}
		}
	}
	
	
	private void registerListener(){
		for (int i = 0; i < LevelCount; i++) {
			mBtn[i].setOnClickListener(this);
			
		}

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		// Maps the clicked view back to its index; each level id appears once in btnId.
		for (int i = 0; i < btnId.length; i++) {
			if(v.getId() == btnId[i]){
				click(i);
			}
		}
	}
	
	private void click(int i){
		int level;
		// Selected means locked; unselected buttons fall through to start the game.
		if(mBtn[i].isSelected()){
			
			level=i+1;
			System.out.println("temp: "+level+" mCurrentIndex: "+mLastIndex);
			// level is the 1-based level tapped. The second argument is how far it lies past the
			// current unlock, so tapping level 10 with mLastIndex = 3 passes (10, 7).
			final int point = util.getPointforUnlock(level, level-mLastIndex);
			String tempMsg,tempOk,tempCancel;
			// The dialog text and its OK action depend on whether the current balance covers the
			// price.
			if(mCurrentPoint >= point){
				mUnlockFlag = true;
				tempMsg = "您确定花"+point+"金币将前面关卡全部解锁吗？";
				tempOk = "确定";
				tempCancel = "取消";
			}
			else{
				mUnlockFlag = false;
				// Example: a price of 60 with 45 coins shows a shortfall of 15.
				tempMsg = "您还差"+(point-mCurrentPoint)+"金币方可将前面关卡解锁哦，是否赚取？";
				tempOk = "是";
				tempCancel = "否";
			}

			String[] strDialog = {tempMsg,tempOk,tempCancel};
			final CommonWifiMsgDialog unlockDialog = new CommonWifiMsgDialog(LevelSel.this, R.style.MsgDialog,strDialog);
			unlockDialog.setContinuelistener(new CommonWifiMsgDialog.ContinueListener() {
				@Override
				public void onContinue() {
					if(mUnlockFlag){
						mCurrentPoint = mCurrentPoint-point;
						ChengyuApp.getmChengyuApp().commitShareByKey("CommonCurrentPoint", Integer.toString(mCurrentPoint));
						// Storing i+1 opens every level up to and including the tapped one.
						ChengyuApp.getmChengyuApp().commitShareByKey("FourCurrentChengYuIndex", Integer.toString(i+1));
						// Redraws the grid with the new index.
						initParams();
					}
					else{
						// Not enough coins: OK sends the player to the coin screen instead.
						Intent intent = new Intent(LevelSel.this, FreePoint.class);
				        startActivity(intent);
				        overridePendingTransition(R.anim.anim_activity_bottom_in, R.anim.anim_activity_bottom_out);
					}
				}
			});
			unlockDialog.show();
		}else{
			// Open level: starts Game with the 1-based level number in the "Index" extra.
			Intent intent = new Intent(this, Game.class);
			intent.putExtra("Index", i+1);
			gotoActivityNotFinish(intent);
		}
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		backActivityOnlyFinish();
	}
}
