/*
 * Plays the app's audio in a service that can be both started and bound. Local sounds come from
 * external storage or assets through MediaPlayer; stories stream through PLMediaPlayer from an
 * address built from the story's file_url. Callers reach it by start intents, whose action picks a
 * branch of onStartCommand, or through the MusicBinder returned by onBind. The prepare and
 * completion listeners report by broadcasting to MusicReceiver, which sends play_next_sound or
 * play_next_story back here. They also restart this service with create_notice to refresh the
 * foreground notification. The playing flag, the stored path and story, and start times kept in
 * PreferenceUtils for duration analytics are shared by all these paths.
 */
package com.solmetro.night.moon.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.welvelio.playservice.PlayService;
import com.solmetro.night.moon.module.bean.StoryBean;
import com.solmetro.night.moon.receiver.MusicReceiver;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.NotificationHelper;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.novel.lightmusic.R;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Holds at most one active player: MediaPlayer for local sounds and PLMediaPlayer for streamed
 * stories. Starting one stops, releases and drops the other.
 */
public class MusicService extends Service {

    String className = getClass().getSimpleName();

    /**
     * The binder holds this service only weakly, so every binder method reads the reference anew.
     */
    private final IBinder binder = new MusicBinder(this);

    private StoryBean currentStory = null;

    /**
     * Holds the last path passed to playSound. play_next_sound replays it, and the binder's
     * getTitle returns it.
     */
    private String soundPath = null;


    MediaPlayer soundPlayer;
    private PLMediaPlayer storyPlayer;
    private AVOptions playerOptions;

    /**
     * Set true when a player starts or resumes, false on pause. Foreground notifications take
     * their playing state from this flag, not from the players.
     */
    public boolean playing = false;

    public MusicService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One options object is made per service and passed to each new PLMediaPlayer.
        playerOptions = new AVOptions();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Read and written only through the binder's getPosition and seekTo. No player position is
     * copied into it, and the player is never sought to it.
     */
    private long lastPosition = 0;

    /**
     * Returns 0 when a sound player exists, 1 when only a story player exists, and 2 with neither.
     * Existence decides, not playback, so a paused or stopped player still counts.
     */
    public int getPlayerState() {
        if (soundPlayer != null) {
            return 0;
        } else if (storyPlayer != null) {
            return 1;
        }
        return 2;
    }

    /**
     * True only for an existing player that reports playing. A paused player, or one still
     * preparing, gives false.
     */
    public boolean isSoundPlaying() {
        if (soundPlayer == null) {
            return false;
        } else if (soundPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    public boolean isStoryPlaying() {
        if (storyPlayer == null) {
            return false;
        } else if (storyPlayer.isPlaying()) {
            return true;
        }
        return false;
    }


    public StoryBean getCurrentStory() {
        return currentStory;
    }

    public String getSoundPath() {
        return soundPath;
    }

    //暂停播放
    public void pausePlayback() {
        // Each player is paused only if it is playing, and its listening time in seconds since the
        // stored start is sent to analytics. With no stored start, the default of now gives 0.
        if (storyPlayer != null && storyPlayer.isPlaying()) {
            storyPlayer.pause();
            playing = false;
            AnalyticsHelper.getInstance(this).trackEvent("music_service", "story时长：" + (System.currentTimeMillis() - PreferenceUtils.getLong("story_start_time", System.currentTimeMillis())) / 1000);
        }
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.pause();
            playing = false;
            AnalyticsHelper.getInstance(this).trackEvent("music_service", "sound时长：" + (System.currentTimeMillis() - PreferenceUtils.getLong("sound_start_time", System.currentTimeMillis())) / 1000);
        }
        // Whether or not anything was paused, the notification is refreshed and the receiver is
        // told the state is 0.
        NotificationHelper.startServiceCompat(this, new Intent(this, MusicService.class).setAction("create_notice"));
        sendBroadcast(new Intent(this, MusicReceiver.class).setAction("change_play_state")
                .putExtra("notice_update_view", 0));
    }

    //继续播放
    public void resumePlayback() {

        // Unlike pause, this starts every existing player without checking its state, then reports
        // state 1 to the receiver.
        if (soundPlayer != null) {
            soundPlayer.start();
            playing = true;
        }
        if (storyPlayer != null) {
            storyPlayer.start();
            playing = true;
        }
        NotificationHelper.startServiceCompat(this, new Intent(this, MusicService.class).setAction("create_notice"));
        sendBroadcast(new Intent(this, MusicReceiver.class).setAction("change_play_state")
                .putExtra("notice_update_view", 1));
    }

    //获取故事播放进度
    public int getStoryProgress() {
        // Percent played, e.g. 90,000 ms of 300,000 gives 9,000,000 / 300,000 = 30. The duration
        // check avoids dividing by zero and returns 0 instead.
        if (storyPlayer != null && storyPlayer.getDuration() != 0) {
            return (int) (storyPlayer.getCurrentPosition() * 100 / storyPlayer.getDuration());
        }
        return 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is dereferenced without a null check, and the service returns
        // START_NOT_STICKY, so the system does not redeliver it.
        // A start through startForegroundService must reach startForeground even before any
        // player exists (e.g. a community clip played first); the notice is dropped again at once.
        if (getPlayerState() == 2) {
            NotificationHelper.startForegroundNotification(this, false, "");
            stopForeground(true);
        }
        // alarmclock comes from AlarmClockBroadcast, and play_next_sound, play_next_story and
        // stop_player come from MusicReceiver. create_notice comes from this service's own pause,
        // resume and prepared paths.
        if (intent.getAction() != null) {
            String actionStr = intent.getAction();
            //闹钟响起时暂停播放
            if (actionStr.equals("alarmclock")) {
                pausePlayback();
            }
            //声音播放结束后重新播放
            else if (actionStr.equals("play_next_sound")) {
                // Resets the sound player and prepares the stored path again; playback restarts in
                // soundPreparedListener.
                playSound(soundPath);
            } else if (actionStr.equals("play_next_story")) {
                //播放故事
                if (intent.getParcelableExtra("next_song_info").toString() != null) {
                    startStory(intent.getParcelableExtra("next_song_info"));
                }
            } else if (actionStr.equals("stop_player")) {
                // Only a story player is stopped; with none (e.g. only a sound plays) nothing is.
                if (storyPlayer != null) {
                    storyPlayer.stop();
                }
            } else if (actionStr.equals("change_play_state")) {
                // Works as a toggle: with nothing playing it resumes, otherwise it pauses. It then
                // broadcasts the same state that resume or pause already sent, and finally reposts
                // the notification for whichever player exists.
                if (!isSoundPlaying() && (!isStoryPlaying())) {
                    playing = true;
                    resumePlayback();
                    sendBroadcast(new Intent(this, MusicReceiver.class).setAction("change_play_state")
                            .putExtra("notice_update_view", 1));
                } else {
                    playing = false;
                    pausePlayback();
                    sendBroadcast(new Intent(this, MusicReceiver.class).setAction("change_play_state")
                            .putExtra("notice_update_view", 0));
                }
                if (soundPlayer != null) {
                    NotificationHelper.startForegroundNotification(this, playing, getResources().getString(R.string.sound));
                }
                if (storyPlayer != null) {
                    NotificationHelper.startForegroundNotification(this, playing, getResources().getString(R.string.story));
                }
            } else if (actionStr.equals("create_notice")) {
                // Whatever the players report, the notification is posted for the existing player
                // with the current playing flag. With no player, none is posted.
                if (!isSoundPlaying() && (!isStoryPlaying())) {
                    if (soundPlayer != null) {
                        NotificationHelper.startForegroundNotification(this, playing, getResources().getString(R.string.sound));
                    }
                    if (storyPlayer != null) {
                        NotificationHelper.startForegroundNotification(this, playing, getResources().getString(R.string.story));
                    }
                } else {
                    if (soundPlayer != null) {
                        NotificationHelper.startForegroundNotification(this, playing, getResources().getString(R.string.sound));
                    }
                    if (storyPlayer != null) {
                        NotificationHelper.startForegroundNotification(this, playing, getResources().getString(R.string.story));
                    }
                }


            } else if (actionStr.equals("stop_mediaplayer")) {
                // stop_mediaplayer only pauses; the players stay allocated and can be resumed.
                pausePlayback();
            }
        }
        return START_NOT_STICKY;
    }

    //播放声音，路径可以是外部存储文件或assets文件
    public void playSound(String path) {
        // The path is stored first so play_next_sound can replay it. If a sound is already
        // playing, it is stopped and no new start time is saved, so analytics keeps counting from
        // the first sound of the run. Otherwise sound_start_time is reset to now.
        soundPath = path;
        if (soundPlayer != null && soundPlayer.isPlaying()) {
            soundPlayer.stop();
        } else {
            PreferenceUtils.putLong("sound_start_time", System.currentTimeMillis());
        }

        // An existing story player is stopped, released and nulled, so getPlayerState then reports
        // the sound player. The story's listening time is logged.
        if (storyPlayer != null) {
            storyPlayer.stop();
            storyPlayer.release();
            storyPlayer = null;
            AnalyticsHelper.getInstance(this).trackEvent("music_service", "story时长：" + (System.currentTimeMillis() - PreferenceUtils.getLong("story_start_time", System.currentTimeMillis())) / 1000);
        }
        try {
            // The sound player is reused: reset returns it to the idle state so a new data source
            // can be set.
            if (soundPlayer == null) {
                soundPlayer = new MediaPlayer();
            } else {
                soundPlayer.reset();
            }
            soundPlayer.setOnCompletionListener(soundCompletionListener);
            soundPlayer.setOnPreparedListener(soundPreparedListener);
            if (path != null) {
                // Paths under external storage are opened as files. Any other path is read as an
                // asset name through a file descriptor, which is closed after setDataSource.
                if (path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    soundPlayer.setDataSource(path);
                } else {
                    AssetFileDescriptor afd = getAssets().openFd(path);
                    soundPlayer.setDataSource(afd.getFileDescriptor(), afd
                            .getStartOffset(), afd.getLength());
                    afd.close();
                }
            }
            //异步准备
            soundPlayer.prepareAsync();
        } catch (IOException e) {
            // Failures opening the source, or a player in the wrong state, are only printed.
            // Nothing is broadcast, so no prepared or completion event follows.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    //声音播放完毕的监听，回调在MusicReceiver里
    private MediaPlayer.OnCompletionListener soundCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(final MediaPlayer mp) {
            // The notice is shown as playing while MusicReceiver triggers the replay.
            NotificationHelper.startForegroundNotification(MusicService.this, true, getResources().getString(R.string.sound));
            sendBroadcast(new Intent(MusicService.this, MusicReceiver.class)
                    .setAction("play_completion_sound"));
        }
    };

    //声音准备完成的监听，回调在MusicReceiver里
    private MediaPlayer.OnPreparedListener soundPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback starts as soon as preparation ends. The broadcast then marks the app
            // initialized, and create_notice restarts this service to post the notification.
            mp.start();
            playing = true;
            sendBroadcast(new Intent(MusicService.this, MusicReceiver.class)
                    .setAction("sound_prepared"));
            NotificationHelper.startServiceCompat(MusicService.this,
                    new Intent(MusicService.this, MusicService.class)
                            .setAction("create_notice"));
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        if (storyPlayer != null) {
            storyPlayer.release();
        }
    }

    //播放故事，停止正在播放的声音
    public void startStory(StoryBean storyBean) {
        // The story is stored before playback starts, so getCurrentStory returns the requested
        // story even if it never prepares.
        currentStory = storyBean;
        // A sound player is stopped, released and nulled and its listening time logged, as
        // playSound does for stories.
        if (soundPlayer != null) {
            soundPlayer.stop();
            soundPlayer.release();
            soundPlayer = null;
            AnalyticsHelper.getInstance(this).trackEvent("music_service", "sound时长：" + (System.currentTimeMillis() - PreferenceUtils.getLong("sound_start_time", System.currentTimeMillis())) / 1000);
        }

        // As with sounds, story_start_time is reset only when no story is playing, so moving
        // between stories keeps one timing run.
        if (storyPlayer != null && storyPlayer.isPlaying()) {
            storyPlayer.stop();
        } else {
            PreferenceUtils.putLong("story_start_time", System.currentTimeMillis());
        }
        playStory(storyBean);

    }

    //初始化播放器，设置文件路径开始播放
    private void playStory(StoryBean storyBean) {
        try {
            // Listeners are set only when the player is created. A reused player is only reset,
            // without listeners being set again.
            if (storyPlayer == null) {
                storyPlayer = new PLMediaPlayer(this, playerOptions);
                //锁屏后后台播放时需设置
                storyPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK);
                //准备监听
                storyPlayer.setOnPreparedListener(storyPreparedListener);

                storyPlayer.setOnErrorListener(errorListener);

                storyPlayer.setOnInfoListener(storyInfoListener);

                storyPlayer.setOnBufferingUpdateListener(bufferingListener);
            } else {
                storyPlayer.reset();
            }
            // The stream address is a fixed prefix joined with the story's file_url.
            storyPlayer.setDataSource("http://media-cdn.example/" + storyBean.getFile_url());
            Log.e("aaa","http://media-cdn.example/" + storyBean.getFile_url());
            storyPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //故事准备完成的监听
    private PLMediaPlayer.OnPreparedListener storyPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer, int i) {
            Log.e("aaa","Player Prepared!");

            // The completion listener is attached only after preparation, so a story that never
            // prepares never reports completion.
            plMediaPlayer.start();
            plMediaPlayer.setOnCompletionListener(storyCompletionListener);

            sendBroadcast(new Intent(MusicService.this, MusicReceiver.class)
                    .setAction("story_prepared"));
            NotificationHelper.startServiceCompat(MusicService.this,
                    new Intent(MusicService.this, MusicService.class)
                            .setAction("create_notice"));
            // The create_notice request is handled later in onStartCommand on the main thread, by
            // which time this flag is already true.
            playing = true;
        }
    };
    //播放完毕故事后的回调
    private PLMediaPlayer.OnCompletionListener storyCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(final PLMediaPlayer plMediaPlayer) {
            Log.e("aaa","Play Completed !" + PreferenceUtils.getInt("story_loop_modle", 2));
            // As with sounds, the notice stays in the playing state while MusicReceiver picks the
            // next story by loop mode.
            NotificationHelper.startForegroundNotification(MusicService.this, true, getResources().getString(R.string.story));
            sendBroadcast(new Intent(MusicService.this, MusicReceiver.class)
                    .setAction("play_completion_story"));
        }
    };
    //未赋值，播放器不设置错误监听
    private PLMediaPlayer.OnErrorListener errorListener;
    //播放信息监听
    private PLMediaPlayer.OnInfoListener storyInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int i, int i1) {
            // Returning false marks the info event as not handled here.
            return false;
        }
    };

    //缓冲进度监听
    private PLMediaPlayer.OnBufferingUpdateListener bufferingListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int i) {
        }
    };


    /**
     * Maps the PlayService stub onto this service by the calls shown. play calls pausePlayback and
     * pause calls resumePlayback. isPlaying reports sound playback and isPaused reports story
     * playback. getTitle returns the sound path and getDuration returns the player state code.
     * playStory, queueStory and setNextStory all start the given story at once.
     */
    class MusicBinder extends PlayService.PlayServiceStub {

        private final WeakReference<MusicService> serviceRef;

        private MusicBinder(MusicService service) {
            // Only a weak reference is kept, so the binder does not hold the service in memory.
            // Each method dereferences get() directly.
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void playStory(StoryBean story) {
            serviceRef.get().startStory(story);
        }

        @Override
        public void setStoryUrl(String path) {
            serviceRef.get().playSound(path);
        }

        @Override
        public void play() {
            serviceRef.get().pausePlayback();
        }

        @Override
        public void pause() {
            serviceRef.get().resumePlayback();
        }

        @Override
        public void queueStory(StoryBean story) {
            serviceRef.get().startStory(story);
        }

        @Override
        public void setNextStory(StoryBean story) {
            serviceRef.get().startStory(story);
        }

        @Override
        public int getProgress() {

            return serviceRef.get().getStoryProgress();
        }

        @Override
        public boolean isPlaying() {
            return serviceRef.get().isSoundPlaying();
        }

        @Override
        public boolean isPaused() {
            return serviceRef.get().isStoryPlaying();
        }

        @Override
        public StoryBean getCurrentStory() {
            return serviceRef.get().getCurrentStory();
        }

        @Override
        public String getTitle() {
            return serviceRef.get().getSoundPath();
        }

        @Override
        public int getDuration() {
            return serviceRef.get().getPlayerState();
        }

        @Override
        public long getPosition() {
            // Returns the value last stored by seekTo, 0 at first. No seek ever reaches the
            // player.
            return serviceRef.get().lastPosition;
        }

        @Override
        public void seekTo(long position) {
            serviceRef.get().lastPosition = position;
        }

    }
}
