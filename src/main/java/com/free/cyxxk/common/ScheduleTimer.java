/*
 * Calls a listener at a fixed repeating interval by setting a repeating wake-up alarm that
 * broadcasts an intent with the given action, which a receiver registered for that action catches.
 * ScheduleTimer_Init must run before ScheduleTimer_Start so the receiver exists.
 * ScheduleTimer_Release stops the alarm and unregisters that receiver, so it needs Init to have
 * run. Start and Stop can be repeated in between.
 */
package com.free.cyxxk.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScheduleTimer {
	private AlarmManager 	mAM 			= null;
	private Context 		mContext 		= null;
	private String 			mIntentName		= null;
	private BroadcastReceiver 	mRcvAlarm 		= null;
	private PendingIntent 	mPendingIntent 	= null;
	private long 			mIntervalMillis = 0L;
	private ScheduleTimerListener 	mListener	= null;
	
	public interface ScheduleTimerListener {
		public void ScheduleTimerListener_Timeout();
	}

	public ScheduleTimer (Context context, String intentname, ScheduleTimerListener listener) {
		mContext 	= context;
		mAM 		= (AlarmManager) (mContext.getSystemService (Context.ALARM_SERVICE));
		mIntentName = intentname;
		mListener 	= listener;
	}

	public void ScheduleTimer_Init () {
		mRcvAlarm = new BroadcastReceiver() {
												@Override
	            								public void onReceive (Context context, Intent intent) {
													// Only the action this timer was created with
													// triggers the callback.
													if (mIntentName.equals (intent.getAction ()) == true) {
														if (mListener != null) {
															mListener.ScheduleTimerListener_Timeout();
														}
													}
	       										}
	     								}; 

	   	IntentFilter filter = new IntentFilter();
	   	filter.addAction (mIntentName);
	   	mContext.registerReceiver (mRcvAlarm, filter);
	 }
	
	public void ScheduleTimer_Start (long timeinterval) {

		// The interval is given in seconds: for example, 30 becomes 30000 ms, used both for the
		// delay before the first alarm and for each repeat.
		mIntervalMillis = timeinterval * 1000L;
		Intent intent = new Intent();
		intent.setAction (mIntentName);
		mPendingIntent = PendingIntent.getBroadcast (mContext, 0, intent, 0);
		// The first alarm is set one interval after the current wall-clock time and wakes the
		// device if it is asleep.
		mAM.setRepeating (AlarmManager.RTC_WAKEUP, System.currentTimeMillis () + mIntervalMillis, mIntervalMillis, mPendingIntent);
	}
	
	public void ScheduleTimer_Stop () {
		// With no alarm started, Stop does nothing, so calling it again after a stop has no
		// effect.
		if (mPendingIntent != null) {
			mAM.cancel (mPendingIntent);
			mPendingIntent = null;
			mIntervalMillis = 0;
		}
	}
	
	public void ScheduleTimer_Release () {
		ScheduleTimer_Stop ();
		mContext.unregisterReceiver (mRcvAlarm);
	}

}
