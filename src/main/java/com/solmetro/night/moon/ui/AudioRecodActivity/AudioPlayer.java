/*
 * Plays one audio file at a time through a single shared instance and reports start, stop and
 * completion to one listener. Each play first releases any current player and tells the previous
 * listener it stopped. It then either prepares the new path asynchronously and starts it once
 * prepared, or, when the path equals the one still held, only clears it, so a second play of the
 * same path acts as a stop. currentPath decides that toggle, and both stop and completion clear
 * it.
 */
package com.solmetro.night.moon.ui.AudioRecodActivity;

import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;

import com.solmetro.night.moon.utils.LogUtils;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnCompletionListener {
    private static AudioPlayer instance = new AudioPlayer();

    public interface PlaybackListener {

        void onStart();

        void onStop();

        void onComplete();
    }

    public static AudioPlayer getInstance() {
        return instance;
    }

    private MediaPlayer player;

    private PlaybackListener listener;
    private String currentPath;

    private PowerManager.WakeLock wakeLock;
    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }
    /**
     * Both listeners are set before setDataSource, so onPrepared is in place when the asynchronous
     * prepare finishes; on IOException the trace is printed and no start follows.
     */
    private void prepare(String path) {
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player.start();
            }
        });
        try {
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * The old listener is dropped after onStop so it cannot also receive a later onComplete.
     */
    private void resetPlayback() {
        releasePlayer();
        if (listener != null) {
            listener.onStop();
            listener = null;
        }
    }

    public void play(String path, PlaybackListener listener) {

        resetPlayback();
        this.listener = listener;

        if (TextUtils.equals(currentPath, path)) {
            currentPath = null;
        } else {
            currentPath = path;
            prepare(currentPath);
            listener.onStart();
        }
    }

    public void stop() {
        resetPlayback();
        currentPath = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.debug("[PP][Manager][Audio] onCompletion");
        releasePlayer();
        // Clearing currentPath lets the next play of the same file replay it instead of toggling
        // off.
        currentPath = null;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
