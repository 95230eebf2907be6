/*
 * Each call goes straight to one MediaPlayer, and each listener is wrapped so that its callback
 * receives this object as the player.
 */
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Stand-in for PLDroid's PLMediaPlayer (Qiniu's streaming player, not served by any registry):
 * hands every call on to an android.media.MediaPlayer.
 */
public class PLMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player, int preparedTime);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer player, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer player, int percent);
    }

    /**
     * Context and options are ignored here, unlike PLDroid, which configures its player from the
     * AVOptions.
     */
    public PLMediaPlayer(Context context, AVOptions options) {
    }

    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    public void setOnPreparedListener(final OnPreparedListener listener) {
        // preparedTime counts from the call to this setter, not from the start of preparing.
        final long start = System.currentTimeMillis();
        player.setOnPreparedListener(listener == null ? null
                : mp -> listener.onPrepared(this, (int) (System.currentTimeMillis() - start)));
    }

    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what));
    }

    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null
                : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** In milliseconds. */
    public long getDuration() {
        return player.getDuration();
    }

    /** In milliseconds. */
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }
}
