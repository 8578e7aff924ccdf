/*
 * Drives AudioService under Robolectric, which backs each MediaPlayer with a shadow. The
 * before-hook registers the two raw tracks with that shadow. The tests then send start and pause
 * intents, fire completion callbacks and make a bound-client call, and read back the player state.
 */
package com.free.cyxxk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.free.cyxxk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

	@Before
	public void registerMedia() {
		// Each track gets a duration of 1000 ms and no preparation delay, so it can play at once.
		for (int raw : new int[]{R.raw.bg0, R.raw.game}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.free.cyxxk/" + raw),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	private static Intent command(int data) {
		return new Intent().putExtra(AudioService.SERVICE_DATA, data);
	}

	@Test
	public void startAndPauseCommandsAndTracksInTurn() {
		AudioService service = Robolectric.buildService(AudioService.class).create().get();
		service.onStartCommand(command(AudioService.MEDIA_START), 0, 1);
		assertTrue(service.player.isPlaying());
		service.onStartCommand(command(AudioService.MEDIA_PAUSE), 0, 2);
		assertFalse(service.player.isPlaying());
		MediaPlayer first = service.player;
		// Completing the first track ends that player and starts a new one on the game track.
		// Completing again goes back to bg0, so the two tracks alternate.
		service.onCompletion(first);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.game, shadowOf(service.player).getSourceResId());
		assertTrue(service.player.isPlaying());
		service.onCompletion(service.player);
		assertEquals(R.raw.bg0, shadowOf(service.player).getSourceResId());
	}

	@Test
	public void boundClientHaveFunWindsBack() {
		AudioService service = Robolectric.buildService(AudioService.class).create().get();
		AudioService bound = ((AudioService.AudioBinder) service.onBind(new Intent())).getService();
		assertTrue(bound.player.isPlaying());
		shadowOf(bound.player).setCurrentPosition(100);
		bound.haveFun();
		// haveFun takes effect only once the main looper runs its queued work. From 100 the
		// position ends at 70, 30 ms back.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(70, bound.player.getCurrentPosition());
	}
}
