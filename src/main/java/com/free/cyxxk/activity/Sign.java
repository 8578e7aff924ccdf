/*
 * Daily sign-in dialog that pays coins over a seven-day cycle. onCreate restores the streak day
 * from preferences and resets it when the last stamp is neither today nor yesterday. It then
 * highlights days up to the current one and raises the rewards once the saved idiom level passes
 * 50. Pressing the button adds the current day's reward to the stored coins, advances the day with
 * wrap-around after seven, and closes; onDestroy stamps today's date so the next visit can judge
 * the streak.
 */
package com.free.cyxxk.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.free.cyxxk.BaseActivity;
import com.free.cyxxk.ChengyuApp;
import com.free.cyxxk.R;
import com.free.cyxxk.common.util;

public class Sign extends BaseActivity
{
	/**
	 * The three id arrays are parallel, with one entry per day, and share their indices with ll,
	 * iv, tv and the reward arrays.
	 */
	private int[] llId = 
	{  
		R.id.ll_one,R.id.ll_two,R.id.ll_three,R.id.ll_four,
		R.id.ll_five,R.id.ll_six,R.id.ll_seven,
	};
	private int[] ivId = 
	{  
		R.id.iv_one,R.id.iv_two,R.id.iv_three,R.id.iv_four,
		R.id.iv_five,R.id.iv_six,R.id.iv_seven,
	};
	
	private int[] tvId = 
	{  
		R.id.tv_sign_1,R.id.tv_sign_2,R.id.tv_sign_3,R.id.tv_sign_4,
		R.id.tv_sign_5,R.id.tv_sign_6,R.id.tv_sign_7,
	};
	/**
	 * These rewards replace mPointCount once the saved level index is above 50; day index 3 then
	 * pays 50 rather than 20.
	 */
	private static int[] mStaticPoint =
	{
		  10,20,30,50,70,90,120	
	};
	private int[] mPointCount = 
	{  
		5,10,15,20,25,30,35
	};
	
	private LinearLayout[] ll = new LinearLayout[7];
	private ImageView[] iv = new ImageView[7];
	private TextView[] tv = new TextView[7];
	
	private int dayCount;
	private Button btn;
	
	private static final long  ONE_DAY_MILLIS_COUNT = 1000*60*60*24;
	//key ==GetPointCountDay
// key === LastGetPointTime
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign);
	
		getWindow().setGravity(Gravity.CENTER);
		
		for(int i=0;i<llId.length;i++)
		{
			ll[i] = (LinearLayout) findViewById(llId[i]);
			iv[i] = (ImageView) findViewById(ivId[i]);
			tv[i] = (TextView) findViewById(tvId[i]);
		}
		btn = (Button) findViewById(R.id.getpoint);
		
		String strDay = ChengyuApp.getmChengyuApp().getShareByKey("GetPointCountDay");
	    String strLastTime = ChengyuApp.getmChengyuApp().getShareByKey("LastGetPointTime");
	    
	
	    // The streak survives only if the last stamp is of one day ago, or of today (the screen
	    // was closed today, as when it is turned). Otherwise it restarts at day 0.
	    if("".equals(strDay) || (!util.getFormatTime(System.currentTimeMillis()-ONE_DAY_MILLIS_COUNT).equals(strLastTime)
	    		&& !util.getFormatTime(System.currentTimeMillis()).equals(strLastTime)))
    	{                                                                                          
         	dayCount = 0;	
    	}
	    else
	    {
	    	dayCount = Integer.parseInt(strDay);
	    }	
	    
	    // Highlights days 0 through dayCount inclusive; dayCount stays within 0 to 6 because
	    // onClick wraps it, so the loop never passes the seventh view.
	    for(int i=0;i<dayCount+1;i++)
	    {
        	ll[i].setSelected(true);
        	iv[i].setSelected(true);
	    }
	    
	    btn.setOnClickListener(this); 
		
	    
	    int lastIndex;
	    if( "".equals(ChengyuApp.getmChengyuApp().getShareByKey("FourCurrentChengYuIndex")))
 	    {
 	    	// No saved level counts as level 1, which keeps the smaller rewards.
 	    	lastIndex = 1;
 	    }
 	    else
 	    {
 		    lastIndex = Integer.parseInt(ChengyuApp.getmChengyuApp().getShareByKey("FourCurrentChengYuIndex"));
 	    }
	    
	    if(lastIndex>50) 	    
	    {
	    	for(int i=0;i<mPointCount.length;i++)
			{
				mPointCount[i] = mStaticPoint[i];
				tv[i].setText(Integer.toString(mPointCount[i]));
			}
	    }
	}
	
	@Override
	protected void onDestroy() 
	{
		// Written on every close, whether or not coins were collected, so a visit today counts
		// toward tomorrow's streak check.
		ChengyuApp.getmChengyuApp().commitShareByKey("LastGetPointTime", util.getFormatTime(System.currentTimeMillis()));
		super.onDestroy();
	}
	
	public void onBackPressed() 
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_activity_top_in, R.anim.anim_activity_top_out);
	}
	
	@Override
	public void onClick(View view) 
	{
		super.onClick(view);
		
		// Requires "CommonCurrentPoint" to hold an integer string, since Integer.parseInt throws
		// on an empty value. Day index 2 adds mPointCount[2], which is 15, or 30 with the raised
		// rewards.
		int curPoint = Integer.parseInt(ChengyuApp.getmChengyuApp().getShareByKey("CommonCurrentPoint"));
		curPoint +=mPointCount[dayCount];
		
		ChengyuApp.getmChengyuApp().commitShareByKey("CommonCurrentPoint", Integer.toString(curPoint));
		
		dayCount++;
		
		// After the seventh day the cycle restarts at day index 0.
		if(dayCount ==7)
			dayCount = 0;
		
		ChengyuApp.getmChengyuApp().commitShareByKey("GetPointCountDay", Integer.toString(dayCount));
		
		finish();
		overridePendingTransition(R.anim.anim_activity_top_in, R.anim.anim_activity_top_out);
	}
	
	

}
