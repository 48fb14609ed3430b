/*
 * Plays a short raw sound and vibrates for 200 ms each time playBeepAndVibrate is called. The
 * sound plays only when the ringer mode is normal. The MediaPlayer is built lazily by updatePrefs,
 * reused across scans, rewound on completion and rebuilt after most errors. The methods that touch
 * the player are synchronized on this object, so playback, close and error recovery do not
 * interleave.
 */
package com.pelvato.CustomUtil.util.QRcode;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import com.pelvato.CustomUtil.R;

import java.io.Closeable;
import java.io.IOException;

final class BeepManager implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, Closeable {

	private static final String TAG = BeepManager.class.getSimpleName();
	private final Activity activity;
	private MediaPlayer player;
	private boolean playBeep;
	private boolean vibrate;

	BeepManager(Activity activityP) {
		activity = activityP;
		player = null;
		updatePrefs();
	}

	private MediaPlayer createPlayer(Context context) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		try {
			AssetFileDescriptor file = context.getResources()
					.openRawResourceFd(R.raw.ding);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
			} finally {
				file.close();
			}
			// The volume is 0.1 on both channels. prepare() is synchronous, so a later start() can
			// play at once.
			mediaPlayer.setVolume(0.1F, 0.1F);
			mediaPlayer.prepare();
			return mediaPlayer;
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			mediaPlayer.release();
		}
		return null;

	}

	final synchronized void updatePrefs() {
		PreferenceManager.getDefaultSharedPreferences(activity);
		AudioManager audioService = (AudioManager) activity
				.getSystemService(Context.AUDIO_SERVICE);

		// The beep is enabled only in RINGER_MODE_NORMAL. Silent or vibrate mode suppresses the
		// sound, while vibration stays on.
		playBeep = audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;

		vibrate = true;

		// The player is created only once while beeping is enabled. If the ringer mode later
		// changes, the existing player is kept but not started.
		if ((playBeep) && (player == null)) {

			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			player = createPlayer(activity);
		}
	}

	final synchronized void playBeepAndVibrate() {
		if ((playBeep) && (player != null))
			player.start();

		if (vibrate) {
			Vibrator vibrator = (Vibrator) activity
					.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	@Override
	public final synchronized void close() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		// Rewinds so the next start() replays the sound from the beginning.
		mp.seekTo(0);
	}

	@Override
	public final synchronized boolean onError(MediaPlayer mp, int what,
			int extra) {
		// Error code 100 finishes the activity, and any other code releases the player and
		// rebuilds it through updatePrefs. Returning true marks the error handled, so onCompletion
		// is not called for it.
		if (what == 100) {
			activity.finish();
		} else {
			mp.release();
			player = null;
			updatePrefs();
		}
		return true;
	}
}
