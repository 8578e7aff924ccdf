/*
 * Shows the result after a level is finished, says whether the 50-coin reward was granted, and
 * offers to continue or to view the level's idioms. A click on either button first logs a "level"
 * analytics event with the current index. The explanation button opens List with the same level
 * index, or with the index set when the level is 200, and then closes this screen after a delay.
 */
package com.free.cyxxk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.free.cyxxk.BaseActivity;
import com.free.cyxxk.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class Next extends BaseActivity
{
	public static final String CUR_INDEX_NEXT = "CurIndexNext";
	public static final String NEXT_PARAMS = "NextParams";
	public static final String NEXT_PARAMS_INDEX_SET = "NextParamsIndexSet";
	
	private int mCurrentIndex;
	private String mRdIndexStr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_next);
		Intent intent = getIntent();
		// NEXT_PARAMS equal to 1 means the reward was given; any other value, including the
		// default 0, shows the already-cleared message.
		int params = intent.getIntExtra(NEXT_PARAMS, 0);
		mCurrentIndex = intent.getIntExtra(CUR_INDEX_NEXT, 0);
		 if(mCurrentIndex == 200 )
		 {
			 mRdIndexStr = intent.getStringExtra(NEXT_PARAMS_INDEX_SET);
		 }
		
		TextView tvText = (TextView) findViewById(R.id.tv_text);
		if(params == 1)
			tvText.setText("获得了通关奖励50金币。");
		else 
			tvText.setText("已经通关过了，不得金币。");
		
		Button next = (Button) findViewById(R.id.btn_next);
		Button ex = (Button) findViewById(R.id.btn_ex);
		
		next.setOnClickListener(this);
		ex.setOnClickListener(this);
	}
	
	Handler handle = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			Next.this.finish();
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void onClick(View view) 
	{
		super.onClick(view);
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("level_value",Integer.toString( mCurrentIndex ));
		MobclickAgent.onEvent(this, "level", map);
		
		switch(view.getId())
		{
			case R.id.btn_next:
			{
				finish();
				overridePendingTransition(R.anim.anim_activity_top_in, R.anim.anim_activity_top_out);
				break;
			}
			case R.id.btn_ex:
			{
				Intent intent = new Intent(this,List.class);
				intent.putExtra(List.INDEX, mCurrentIndex);
				if(200 == mCurrentIndex)
					intent.putExtra(List.INDEX_SET, mRdIndexStr);
				gotoActivityNotFinish(intent);
				// Closes this screen 500 ms after List is started, through the handler above,
				// rather than at once.
				handle.sendEmptyMessageDelayed(0, 500);
				break;
			}
			default:
				break;
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		// Result code 1 is returned to the caller only on back, not when a button closes the
		// screen.
		setResult(1);
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_activity_top_in, R.anim.anim_activity_top_out);
	}
	
}
