/*
 * Screen where the player earns coins in three ways: a one-time 100-coin bonus for opening the
 * app's store page, a timed salary that can be claimed up to four times, and buttons that open
 * offer walls chosen by a remote config value. The coin balance, the claim count, the salary start
 * time and the rating flag all live in app-wide shared storage under the keys below, so LevelSel
 * reads the same balance. onCreate reads that storage and builds the countdown timer. onResume
 * recomputes the elapsed seconds from the stored start time and restarts the timer, whose ticks
 * count up to 300. A claim resets the start time and restarts the countdown.
 */
package com.free.cyxxk.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.free.cyxxk.BaseActivity;
import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.common.ScheduleTimer;
import com.free.pinchengyu.AppConnect;
import com.umeng.analytics.MobclickAgent;
import com.yaoxianwu.DevInit;

import java.util.Random;

import net.testin.android.os.OffersManager;

public class FreePoint extends BaseActivity {

	private Button mBtnEval,mBtnDl,mBtnWp,mBtnGet,mBtnOk;
	private RelativeLayout mRlEval,mRlGet,mRlDl,mRlWp;
	private TextView mTvGet;
	private ImageView mImgEval;
	/**
	 * Coin balance mirrored from the "CommonCurrentPoint" key; every change made here is written
	 * back at once.
	 */
	private int mCurPoint;
	/**
	 * Number of salary claims made so far; once it reaches 4 the claim row is hidden.
	 */
	private int mTimes;
	/**
	 * Epoch milliseconds at which the current salary countdown began.
	 */
	private long mActiveTime;
	/**
	 * Seconds elapsed since mActiveTime; the salary can be claimed once this reaches 300.
	 */
	private int mTime;
	private Random rd ;
	/**
	 * Set only after the store page was opened; checked and cleared in the next onResume to grant
	 * the rating bonus.
	 */
	private boolean mAwardFlag = false;
	/**
	 * Countdown ticker built in initParams; released and set to null in onDestroy.
	 */
	private ScheduleTimer mUpdateSurplusTime;
	
	public static final String EVAL_FLAG = "EvalFlag"; //是否评论过的Share标志
	public static final String GET_FENGLU_FOR_TIME = "GetFengLuForTime";
	public static final String GET_FENGLU_TIMES = "GetFengLuTimes";	
	public static final String ACTIVE_APP_TIME = "ActiveAppTime";	
	public static final String ACTIVE_APP_DATE = "ActiveAppDate";	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_point);
		initComponent();
		initParams();
		registerListener();
	}
	
	@Override
	protected void onResume() {
		
		//更新已在该应用停留时间
    	if("".equals(ChengyuApp.getmChengyuApp().getShareByKey(ACTIVE_APP_TIME))){
    		// With no stored start time, the countdown starts now, so mTime comes out as 0 and the
    		// full five minutes remain.
    		mActiveTime = System.currentTimeMillis();
    	}
    	else{
    		mActiveTime = Long.parseLong(ChengyuApp.getmChengyuApp().getShareByKey(ACTIVE_APP_TIME));
    	}
    	long currentTime = System.currentTimeMillis();
    	// Whole seconds since the start; for example, a start 125000 ms ago gives 125.
    	mTime = (int) ((currentTime-mActiveTime)/1000);
		if(mTime >= 5*60)
		{
			mTvGet.setText("俸禄：可以领取金币了哦");
		}
		else
		{
			// Remaining time is split into minutes and seconds: with mTime = 125, 175 seconds
			// remain, shown as 2 minutes 55 seconds.
			int minute = (5*60-mTime)/60;
			int second = (5*60-mTime)%60;
			mTvGet.setText("俸禄："+minute+"分"+second+"秒后可以领取金币哦");
		}
		
		//评论送金币
		if(mAwardFlag){
			mAwardFlag = false;
			// The stored YES flag makes the 100-coin bonus a one-time award across launches.
			if(!"YES".equals(ChengyuApp.getmChengyuApp().getShareByKey(EVAL_FLAG))){
				mCurPoint = mCurPoint + 100;
				ChengyuApp.getmChengyuApp().commitShareByKey("CommonCurrentPoint", Integer.toString(mCurPoint));
				ChengyuApp.getmChengyuApp().commitShareByKey(EVAL_FLAG, "YES");
				mImgEval.setVisibility(View.VISIBLE);
				Toast.makeText(this, "感想您的好评，特赠予您100金币", Toast.LENGTH_SHORT).show();
			}
		}
		
		// The tick listener stops the timer once 300 is reached, so each resume restarts it from
		// the recomputed mTime.
		mUpdateSurplusTime.ScheduleTimer_Start(1);
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_activity_top_in, R.anim.anim_activity_top_out);
	}
	
	@Override
	protected void onDestroy() {
		
		// Pairs with the onAppLaunch call made in initParams.
		OffersManager.getInstance(this).onAppExit();
		
		if(mUpdateSurplusTime != null){
			// After release the field is set to null, so the tick callback's null check skips a
			// released timer.
			mUpdateSurplusTime.ScheduleTimer_Release();
			mUpdateSurplusTime = null;
		}
		
		super.onDestroy();
	}
	
	private void initComponent(){
		mBtnEval = (Button) findViewById(R.id.btn_eval);
		mBtnDl = (Button) findViewById(R.id.btn_dl);
		mBtnWp = (Button) findViewById(R.id.btn_wp_eval);
		mBtnGet = (Button) findViewById(R.id.btn_fl);
		mBtnOk = (Button) findViewById(R.id.btn_ok);
		
		mRlEval = (RelativeLayout) findViewById(R.id.rl_eval);
		mRlGet = (RelativeLayout) findViewById(R.id.rl_fl);
		mRlDl = (RelativeLayout) findViewById(R.id.rl_dianle);
		mRlWp = (RelativeLayout) findViewById(R.id.rl_wp);
		mTvGet = (TextView) findViewById(R.id.tv_fl);
		mImgEval = (ImageView) findViewById(R.id.comp);
	}

	private void initParams(){
		// A first run stores a starting balance of 50 coins.
		if("".equals(ChengyuApp.getmChengyuApp().getShareByKey("CommonCurrentPoint"))){
			mCurPoint = 50;
			ChengyuApp.getmChengyuApp().commitShareByKey("CommonCurrentPoint", "50");
		}
		else{
			mCurPoint = Integer.parseInt(ChengyuApp.getmChengyuApp().getShareByKey("CommonCurrentPoint"));
		}
		// The rating bonus was already paid, so the badge shows and the button reads as already
		// rated.
		if("YES".equals(ChengyuApp.getmChengyuApp().getShareByKey(EVAL_FLAG))){
			mImgEval.setVisibility(View.VISIBLE);
			mBtnEval.setText("已评价");
		}
		else{
			mImgEval.setVisibility(View.GONE);
			mBtnEval.setText("评价");
		}
		
		// Compares the current Unix time in seconds with a fixed cutoff; the two offer rows are
		// shown only after it.
		if((System.currentTimeMillis()/1000)>1432550937)
		{
			mRlDl.setVisibility(View.VISIBLE);
			mRlWp.setVisibility(View.VISIBLE);
		}
		
		else{
			mRlDl.setVisibility(View.GONE);
			mRlWp.setVisibility(View.GONE);
		}
		if("".equals(ChengyuApp.getmChengyuApp().getShareByKey(GET_FENGLU_TIMES))){
			mTimes = 0;
		}
		else{
			mTimes = Integer.parseInt(ChengyuApp.getmChengyuApp().getShareByKey(GET_FENGLU_TIMES));
		}
		// Four claims is the limit; INVISIBLE keeps the row's space in the layout.
		if(4 <= mTimes)
		{
			mRlGet.setVisibility(View.INVISIBLE); //感想领取次数超限 俸禄
		}
		else
		{
			mRlGet.setVisibility(View.VISIBLE);
		}
		rd = new Random();
		
		mUpdateSurplusTime=new ScheduleTimer(FreePoint.this, "UpdateFengLu", new ScheduleTimer.ScheduleTimerListener(){
        	@Override
            public void ScheduleTimerListener_Timeout(){
        		// Each timeout adds one to the elapsed count, which the rest of the class treats
        		// as seconds.
        		mTime ++;
        		if(mTime >= 5*60)
        		{
        			// At 300 the timer stops itself until onResume or a claim restarts it.
        			if(mUpdateSurplusTime != null){
        				mUpdateSurplusTime.ScheduleTimer_Stop();
        			}
        			mTvGet.setText("俸禄：可以领取金币了哦");
        		}
        		else
        		{
        			int minute = (5*60-mTime)/60;
        			int second = (5*60-mTime)%60;
        			mTvGet.setText("俸禄："+minute+"分"+second+"秒可以领取金币哦");
        		}
        	}
       });
       mUpdateSurplusTime.ScheduleTimer_Init();
		
		DevInit.initGoogleContext(this, "YOUR_APP_ID");
		OffersManager.getInstance(this).onAppLaunch();
	}
	
	private void registerListener(){
		mBtnEval.setOnClickListener(this);
		mBtnDl.setOnClickListener(this);
		mBtnWp.setOnClickListener(this);
		mBtnGet.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.btn_eval:
			clickEval();
			break;
			
		case R.id.btn_dl:
			{
				// The remote value picks the offer wall: "1" and "2" each pick a specific one, and
				// anything else, including no value at all, falls to the default.
				String switcher = MobclickAgent.getConfigParams(this, "offer_ad_switcher_1");
				System.out.println("switcher1:"+switcher);
				if("1".equals(switcher))
				{
					AppConnect.getInstance(this).showOffers(this);
				}
				else if("2".equals(switcher))
				{
					OffersManager.getInstance(this).showOffersWall();
				}
				else
				{
					DevInit.showOffers(this);
				}
				}
			break;
			
		case R.id.btn_wp_eval:
			{
				// This button uses a different mapping: "0" and "2" are matched, and any other
				// value opens the wall that "1" picks on the other button.
				String switcher = MobclickAgent.getConfigParams(this, "offer_ad_switcher_2");
				System.out.println("switcher2:"+switcher);
				if("0".equals(switcher))
				{
					DevInit.showOffers(this);
				}
				else if("2".equals(switcher))
				{
					OffersManager.getInstance(this).showOffersWall();
				}
				else
				{
					AppConnect.getInstance(this).showOffers(this);
				}
			}
			break;
			
		case R.id.btn_fl:
			clickFl();
			break;
			
		case R.id.btn_ok:
			finish();
			overridePendingTransition(R.anim.anim_activity_top_in, R.anim.anim_activity_top_out);
			break;
			
		}
		
	}
	
	
	private void clickEval(){
    	// Opens this app's own store listing; the rating bonus is armed only if some app handles
    	// the market link.
    	Uri uri = Uri.parse("market://details?id="+getPackageName());
    	Intent intent = new Intent(Intent.ACTION_VIEW,uri);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
    	try {
    		startActivity(intent);
    	} catch (ActivityNotFoundException e) {
    		// No app opens the market link: nothing to rate, so no bonus is armed.
    		return;
    	}
    	// Paid out in onResume when the user comes back.
    	mAwardFlag = true;  
	}
	
	private void clickFl(){
		// Before 300 seconds a claim only shows the time left.
		if(mTime>=5*60)
		{
			// The claim is counted and stored before the payout.
			mTimes++;
			ChengyuApp.getmChengyuApp().commitShareByKey(GET_FENGLU_TIMES, Integer.toString(mTimes));
			if(mTimes >= 4)
			{
				mRlGet.setVisibility(View.INVISIBLE);
			}
			// Both the in-memory count and the stored start time are reset, so the next five
			// minutes run from now, even across restarts.
			mTime = 0;
			ChengyuApp.getmChengyuApp().commitShareByKey(ACTIVE_APP_TIME, Long.toString(System.currentTimeMillis()));
			mUpdateSurplusTime.ScheduleTimer_Start(1);
			int lastIndex = 0;	
			// Progress index read the same way LevelSel reads it; a missing value counts as level
			// 1.
			if("".equals(ChengyuApp.getmChengyuApp().getShareByKey("FourCurrentChengYuIndex")))
			{		
			       lastIndex = 1;
			}
			else
			{
				lastIndex = Integer.parseInt(ChengyuApp.getmChengyuApp().getShareByKey("FourCurrentChengYuIndex"));
			}
			int point;
			// Players past level 50 earn 30 to 39 coins and others 10 to 19, since nextInt(10)
			// returns 0 through 9.
			if(lastIndex > 50)
			{
				point = 30 + rd.nextInt(10);
			}
			else
			{
				point = 10 + rd.nextInt(10);
			}
			
			mCurPoint = mCurPoint + point;
			ChengyuApp.getmChengyuApp().commitShareByKey("CommonCurrentPoint", Integer.toString(mCurPoint));
			Toast.makeText(this, "您获得了"+point+"金币", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// For example, mTime = 250 gives 0 minutes 50 seconds.
			int minute = (5*60-mTime)/60;
			int second = (5*60-mTime)%60;
			Toast.makeText(this, "请您"+minute+"分"+second+"秒后再来领取", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
