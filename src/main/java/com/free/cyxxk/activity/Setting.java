/*
 * Settings screen with four image buttons: rate the app, toggle background music, feedback, and an
 * offers wall. Rating opens the market page and arms mAwardFlag; when the screen next resumes, a
 * one-time 100-coin bonus is added and persisted, guarded by a stored flag. Music state is kept in
 * the "SettingVoiceFlag" preference and applied by sending start or pause commands to
 * AudioService. The OffersManager instance is told of launch in initParams and of exit in
 * onDestroy.
 */
package com.free.cyxxk.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.free.cyxxk.BaseActivity;
import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.service.AudioService;
import com.free.pinchengyu.AppConnect;
import com.umeng.analytics.MobclickAgent;
import com.yaoxianwu.DevInit;

import net.testin.android.os.OffersManager;

public class Setting extends BaseActivity
{
	public static final int ONE_DAY_S = 86400; 
	private ImageView mivEval;
	private ImageView mivVoice;
	private ImageView mivFeedBack;
	private ImageView mivTuijian;
	
	/**
	 * Set only after the market intent has started; read and cleared by the next onResume.
	 */
	private boolean mAwardFlag = false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initComponent();
		initParams();
		registerListener();
	}

	public void onBackPressed() 
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
	}

    @Override
    protected void onPause()
    {
       super.onPause();
       MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
    	OffersManager.getInstance(this).onAppExit();
    	super.onDestroy();
	}
    
    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
       
        if(mAwardFlag)
        {
        	mAwardFlag = false;
        	// The stored EVAL_FLAG makes the bonus payable once across sessions, so later ratings
        	// only reopen the market page. The inherited mCurrentPoint total is written to
        	// "CommonCurrentPoint" before the flag is set to "YES".
        	if( !"YES".equals(ChengyuApp.getmChengyuApp().getShareByKey(FreePoint.EVAL_FLAG)) )
        	{
        		mCurrentPoint +=100;
        		ChengyuApp.getmChengyuApp().commitShareByKey("CommonCurrentPoint", Integer.toString(mCurrentPoint));
        		ChengyuApp.getmChengyuApp().commitShareByKey(FreePoint.EVAL_FLAG, "YES");
        		
				Toast.makeText(this, "感想您的好评，特赠予您100金币", Toast.LENGTH_SHORT).show();
        	}
	    
        }
    }
	
	private void initComponent()
	{   
		mivEval = (ImageView) findViewById(R.id.eval);	
		mivVoice = (ImageView) findViewById(R.id.voice);
		mivFeedBack = (ImageView) findViewById(R.id.feedback);
		mivTuijian = (ImageView) findViewById(R.id.tuijian);
	
	}
	
	private void initParams()
	{
		// An empty or "1" preference means music is on, shown as an unselected icon; any other
		// value shows it selected, meaning off.
		if( "".equals(ChengyuApp.getmChengyuApp().getShareByKey("SettingVoiceFlag")) || "1".equals(ChengyuApp.getmChengyuApp().getShareByKey("SettingVoiceFlag")))
		{
			mivVoice.setSelected(false);
		}
		else
		{
			mivVoice.setSelected(true);
		}
		
		// The recommend button appears only once the clock in epoch seconds passes this fixed
		// threshold; before that it is invisible but still takes up its space.
		if( System.currentTimeMillis()/1000 > 1432550937 )
		{
			mivTuijian.setVisibility(View.VISIBLE);
		}    
		else
		{
			mivTuijian.setVisibility(View.INVISIBLE);
		}
		
		OffersManager.getInstance(this).onAppLaunch();
		
	}
	
	private void registerListener() 
	{
		mivEval.setOnClickListener(this);
		mivVoice.setOnClickListener(this);
		mivFeedBack.setOnClickListener(this);
		mivTuijian.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) 
	{
		super.onClick(view);
		
		switch(view.getId())
		{
			case R.id.voice:
			{
			    // Selected means music is off, so tapping a selected icon resumes playback and
			    // stores "1", while tapping an unselected one pauses it and stores "0".
			    if(mivVoice.isSelected())
			    {
			    	mivVoice.setSelected(false);
			    	Intent intent = new Intent(this,AudioService.class);
			    	intent.putExtra(AudioService.SERVICE_DATA, AudioService.MEDIA_START);
			    	startService(intent);
			    	ChengyuApp.getmChengyuApp().commitShareByKey("SettingVoiceFlag", "1");

			    }
			    else
			    {
			    	mivVoice.setSelected(true);
			    	Intent intent = new Intent(this,AudioService.class);
			    	intent.putExtra(AudioService.SERVICE_DATA, AudioService.MEDIA_PAUSE);
			    	startService(intent);
			    	ChengyuApp.getmChengyuApp().commitShareByKey("SettingVoiceFlag", "0");
			    }
				break;
			}
			case R.id.feedback:
			{
				Toast.makeText(this,"很抱歉，暂时不支持反馈功能，您可以加微信公众号【sampleacct0000】进行反馈，谢谢！", Toast.LENGTH_LONG).show();
				
				Toast.makeText(this,"很抱歉，暂时不支持反馈功能，您可以加微信公众号【sampleacct0000】进行反馈，谢谢！", Toast.LENGTH_LONG).show();
				break;
			}
			case R.id.eval:
			{
				clickEval();		
				break;
			}
			case R.id.tuijian:
			{
				 // Picks one of three offer walls by the current millisecond count modulo 5:
				 // remainders 0 and 1 each go to one provider, and remainders 2 to 4 go to
				 // AppConnect.
				 if( System.currentTimeMillis()%5 ==0)
		         {
		        	 DevInit.showOffers(this);
		         }
		         else if(System.currentTimeMillis()%5 ==1)
		         {
		        	 OffersManager.getInstance(this).showOffersWall(); 
		         }
		         else
		         {
		        	 AppConnect.getInstance(this).showOffers(this); 
		         }
				break;
			}
			default:
				break;
		}
	}
	
	private void clickEval()
	{
		// Builds a market: URI for this package; FLAG_ACTIVITY_NEW_TASK opens it in its own task.
		Uri uri = Uri.parse("market://details?id=" + getPackageName()); 
		Intent intent = new Intent(Intent.ACTION_VIEW,uri); 
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent); 
		} catch (ActivityNotFoundException e) {
			// No app opens the market link, so no bonus is armed.
			return;
		}
		mAwardFlag = true;
	}

}
