/*
 * Plays background music as a service, alternating between two raw tracks. When one track
 * finishes, its player is released and replaced by one for the other track, which starts at once.
 * Start commands carry an int extra that starts or pauses the current player. Binding starts
 * playback and returns AudioBinder, which hands back the service itself. The methods share the
 * single player field, which onCompletion replaces, so a caller holding the old player holds a
 * released one.
 */
package com.free.cyxxk.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.free.cyxxk.R;

public class AudioService extends Service implements MediaPlayer.OnCompletionListener {
	public static final String SERVICE_DATA = "serviceData";
	public static final int MEDIA_START = 0;
	public static final int MEDIA_PAUSE = 1;
	MediaPlayer player;
	/**
	 * 0 means the bg0 track was loaded last and 1 means the game track; the value flips on each
	 * completion.
	 */
	private int mBgFlag = 0;

	@Override
	public IBinder onBind(Intent intent) {
		if (player.isPlaying() == false) {
			player.start();
		}
		return binder;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

		// Released before the next track is created, so only one player holds media resources at a
		// time.
		player.release();
		if (mBgFlag == 0) {
			mBgFlag = 1;
			player = MediaPlayer.create(this, R.raw.game);
		} else {
			mBgFlag = 0;
			player = MediaPlayer.create(this, R.raw.bg0);
		}

		if (player != null) {
			player.setOnCompletionListener(this);
			player.start();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化音乐资源
		player = MediaPlayer.create(this, R.raw.bg0);
		if (player != null) {
			player.setOnCompletionListener(this);
		}

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as when the system restarts this sticky service, leaves data at 100,
		// which matches no case and changes nothing; an intent without the extra reads 0 and so
		// starts playback.
		int data = 100;
		if (intent != null) {
			data = intent.getIntExtra(SERVICE_DATA, 0);
		}

		// Creation in onCreate or onCompletion may have returned null, and without a player there
		// is nothing to start or pause.
		if (player == null) {
			return START_STICKY;
		}

		switch (data) {
		case MEDIA_START:
			if (player.isPlaying() == false) {
				player.start();

			}
			break;
		case MEDIA_PAUSE:
			if (player.isPlaying()) {
				player.pause();
			}
			break;
		default:
			break;
		}

		// 回调START_STICKY，该值使得服务在运行的时候如果被系统“杀掉”的话，系统会重新启动该服务。
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
		}
		super.onDestroy();
	}

	private final IBinder binder = new AudioBinder();

	public class AudioBinder extends Binder {
		public AudioService getService() {
			return AudioService.this;
		}
	}

	public void haveFun() {
		System.out
				.println("have fun getCurrentPosition:"
						+ player.getCurrentPosition());
		// Steps back 30 ms of playback; the check against 29 keeps the target at zero or above, so
		// position 45 seeks to 15 while position 20 does nothing.
		if (player.isPlaying() && player.getCurrentPosition() > 29) {
			player.seekTo(player.getCurrentPosition() - 30);
		}
	}
}
