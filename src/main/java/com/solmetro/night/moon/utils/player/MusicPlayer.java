/*
 * Plays one audio URL at a time through a MediaPlayer and reports reset, stop and completion to a
 * PlaybackCallback. A caller sets the callback first, then calls load, which resets the player and
 * prepares the source asynchronously. onPrepared then starts playback by itself and marks the
 * player prepared. Position and duration are never read from the player: they are whatever
 * setProgress last stored, and they are passed back in onStop and onComplete.
 */
package com.solmetro.night.moon.utils.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.solmetro.night.moon.service.MusicService;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.NotificationHelper;

import java.io.IOException;

/**
 * Wraps a MediaPlayer of its own, so each screen's player is released without stopping another's.
 */
public class MusicPlayer
	implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

	private MediaPlayer mediaPlayer;
	PlaybackCallback callback;
	private int position;

	private int duration;
	private boolean completed = false;
	private boolean prepared = false;
	private boolean paused = false;
	private Context context;

	public MusicPlayer(Context context) {
		this.context = context;
		try {

			// The player registers itself as both listeners, so preparation and completion events
			// land in onPrepared and onCompletion.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
		} catch (Exception e) {
			LogUtils.errorTag("mediaPlayer", "error" + e);
		}
	}

	public boolean isPlaying() {
		try {
			return mediaPlayer.isPlaying();
		} catch (Exception e) {
			// Any failure, for example after release, stops the player and reports that it is not
			// playing.
			stop();
			return false;
		}
	}

	public void start() {
		if (mediaPlayer == null) {

			return;
		}
		mediaPlayer.start();
		paused = false;
		NotificationHelper.startServiceCompat(context,
			new Intent(context, MusicService.class).setAction("stop_mediaplayer"));
	}

	public void load(String url) {
		NotificationHelper.startServiceCompat(context,
			new Intent(context, MusicService.class).setAction("stop_mediaplayer"));

		// The callback is used here before the null checks, so setCallback must run before any
		// load, even one with a null url.
		callback.onReset();
		if (url == null) {

			return;
		}
		try {

			if (mediaPlayer == null) {

				return;
			}

			completed = false;
			prepared = false;

			// stop() reports onStop to the callback, and the reset that follows returns the player
			// to idle so setDataSource accepts the new source.
			if (isPlaying()) {
				stop();
			}
			mediaPlayer.reset();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException | IllegalStateException | IOException e) {
			e.printStackTrace();
		}
	}

	public void pause() {
		mediaPlayer.pause();
		paused = true;
	}

	public void stop() {
		try {

			if (mediaPlayer != null) {
				mediaPlayer.stop();
				callback.onStop(position, duration);
				mediaPlayer.reset();
				paused = false;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * After release the player cannot be used again, and the calls on it throw.
	 */
	public void release() {
		mediaPlayer.release();
		paused = true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		start();
		prepared = true;

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		callback.onComplete(position, duration);
		completed = true;
	}

	public boolean isPrepared() {
		return prepared;
	}

	public boolean isReady() {
		return prepared;
	}

	public void setProgress(int p, int d) {
		position = p;
		duration = d;
	}

	public MusicPlayer setCallback(PlaybackCallback callback) {
		this.callback = callback;
		return this;
	}

	public interface PlaybackCallback {
		void onReset();

		void onComplete(int position, int duration);

		void onStop(int position, int duration);
	}
}
