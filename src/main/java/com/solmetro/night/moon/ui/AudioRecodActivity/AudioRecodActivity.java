/*
 * Records a short voice clip and plays it back for review before it is sent. The record view
 * drives the flow through callbacks: onRecordPrepare asks for the microphone permission and
 * deletes the previous take, and onRecordStart starts a one-second tick timer and returns a new
 * file path. onRecordStop either drops a take under two seconds or plays it back through the
 * shared AudioPlayer with a second tick timer. Both timers post their ticks to a Handler, so
 * counters and views change on the thread that created it. Send, cancel and close all finish the
 * activity, and onDestroy stops timers, playback and recording.
 */
package com.solmetro.night.moon.ui.AudioRecodActivity;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.AudioRecordContract;
import com.solmetro.night.moon.presenter.AudioRecordPresenter;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.TimeFormatUtils;
import com.solmetro.night.moon.view.record.LineWaveVoiceView;
import com.solmetro.night.moon.view.record.RecordAudioView;
import com.novel.lightmusic.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class AudioRecodActivity extends BaseActivity<AudioRecordPresenter> implements AudioRecordContract.View, RecordAudioView.RecordAudioListener{
    @BindView(R.id.iv_recording)
    RecordAudioView mRecordAudioView;

    @BindView(R.id.record_tips)
    TextView record_tips;

    @BindView(R.id.horvoiceview)
    LineWaveVoiceView mLineWaveVoiceView;

    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;

    @BindView(R.id.send_button)
    TextView send_button;
    @BindView(R.id.cancle_button)
    TextView cancle_button;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.wave_img_rl)
    RelativeLayout wave_img_rl;
    @BindView(R.id.wave_rl)
    RelativeLayout wave_rl;

    /**
     * Milliseconds counted by the record ticks at one second per tick, not a length measured from
     * the recorded file.
     */
    private long recordDuration;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_recod;
    }

    @Override
    public Context getContext() {
        return AudioRecodActivity.this;
    }

    /**
     * The send service is started before confirmRecord, and the screen is left through
     * onBackPressed, which here only calls finish.
     */
    @OnClick(R.id.send_button)
    public void onSendClick() {
        presenter.startSendService();
        mRecordAudioView.confirmRecord();
        bottom_ll.setVisibility(View.INVISIBLE);
        onBackPressed();
        AnalyticsHelper.getInstance(getContext()).trackEvent("AudioRecodActivity", "发送录制得音频");
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    private Handler handler;
    private String[] readyTips;
    private Timer recordTimer;
    private Timer playbackTimer;
    private SimpleDateFormat timeFormat;
    /**
     * Record limit in ms: ticks land at about 0 s, 1 s, 2 s and so on, so the fifteenth tick,
     * about 14 s after start, brings recordDuration to 15000 and forces a stop.
     */
    private long maxRecordDuration = 15000L;
    /**
     * A take counts as short while recordDuration is below 2000, that is when it is stopped before
     * the second tick, about one second in.
     */
    private double minRecordDuration = 2000;
    private String recordPath;
    private TimerTask recordTimerTask;
    private TimerTask playbackTimerTask;
    private int playbackElapsed;

    @Override
    protected void loadData() {
        AnalyticsHelper.getInstance(getContext()).trackEvent("AudioRecodActivity", "comein");
        handler = new Handler();
        rxPermissions = new RxPermissions(this);
        mRecordAudioView.setRecordAudioListener(this);
        bottom_ll.setVisibility(View.INVISIBLE);

        // 准备完毕后录制前的提示语
        readyTips = new String[] {
                getString(R.string.ready_record),
        };
        mRecordAudioView.init();
        /*** 音频播放的时间格式 ***/
        timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    }

    private RxPermissions rxPermissions;
    private Disposable disposable;

    @Override
    public boolean onRecordPrepare() {
        LogUtils.debug("onRecordPrepare");
        bottom_ll.setVisibility(View.INVISIBLE);
        // The one-element array lets the subscribe lambda write a result that the method then
        // returns.
        Boolean[] isGranted = {false};
        disposable = rxPermissions
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        isGranted[0] = true;
                    } else {
                        isGranted[0] = false;
                    }
                });
        // recordPath still names the previous take here, so that file is deleted before a new one
        // is started.
        cleanupRecord(false);
        return isGranted[0];
    }

    @Override
    public String onRecordStart() {
        AnalyticsHelper.getInstance(getContext()).trackEvent("AudioRecodActivity", "startRecord");
        wave_rl.setVisibility(View.VISIBLE);
        wave_img_rl.setVisibility(View.INVISIBLE);
        mLineWaveVoiceView.setVisibility(View.VISIBLE);
        mLineWaveVoiceView.startWave();
        bottom_ll.setVisibility(View.INVISIBLE);
        record_tips.setVisibility(View.INVISIBLE);
        close.setVisibility(View.VISIBLE);
        // startRecordTimer must run first because it builds a fresh Timer and TimerTask; a
        // cancelled java.util.Timer or an already scheduled TimerTask cannot be scheduled again.
        startRecordTimer();
        recordTimer.schedule(recordTimerTask, 0L, 1000L);
        // The name is a random UUID, the current millis and ".amr", placed under the app storage
        // directory; the path goes back to the record view and is kept for playback, deletion and
        // getStoryId.
        recordPath = FileUtils.getStorageDirPath(this) + createRecordFileName();
        return recordPath;
    }



    @Override
    public boolean onRecordStop() {
        AnalyticsHelper.getInstance(getContext()).trackEvent("AudioRecodActivity", "playerVoice");
        // A take shorter than 2000 ms is cancelled with shouldKeep true, so its file is not
        // deleted, and finished at once, with nothing to send: there is no playback to wait for.
        if (recordDuration < minRecordDuration) {//2s
            onRecordCancel(true);
            onRecordFinish();
            bottom_ll.setVisibility(View.INVISIBLE);
        } else {
            recordTimer.cancel();
            bottom_ll.setVisibility(View.VISIBLE);
            mLineWaveVoiceView.setVisibility(View.INVISIBLE);
            mLineWaveVoiceView.stopWave();
            wave_rl.setVisibility(View.VISIBLE);
            wave_img_rl.setVisibility(View.VISIBLE);
            record_tips.setVisibility(View.VISIBLE);
            // stop clears AudioPlayer's current path, so the play call below never sees a matching
            // path and toggles off; it always starts the new take.
            AudioPlayer.getInstance().stop();
            if (playbackTimer != null) playbackTimer.cancel();
            AudioPlayer.getInstance().play(recordPath, new AudioPlayer.PlaybackListener() {
                @Override
                public void onStart() {
                    startPlaybackTimer();
                    // playbackTimer and its task are created inside startPlaybackTimer, so the
                    // schedule call must follow it.
                    playbackTimer.schedule(playbackTimerTask, 0L, 1000L);
                }

                @Override
                public void onStop() {
                    if (recordTimer != null) recordTimer.cancel();
                    if (playbackTimer != null) playbackTimer.cancel();
                }

                @Override
                public void onComplete() {
                    recordTimer.cancel();
                    playbackTimer.cancel();
                    mRecordAudioView.onPlayComplete();
                }
            });
        }
        return false;
    }

    @Override
    public boolean onRecordCancel(boolean shouldKeep) {
        if (recordTimer != null) recordTimer.cancel();
        AudioPlayer.getInstance().stop();
        if (playbackTimer != null) playbackTimer.cancel();
        cleanupRecord(shouldKeep);
        return false;
    }

    @Override
    public void onRecordFinish() {
        wave_rl.setVisibility(View.VISIBLE);
        wave_img_rl.setVisibility(View.VISIBLE);
        mLineWaveVoiceView.setVisibility(View.INVISIBLE);
        mLineWaveVoiceView.stopWave();
        bottom_ll.setVisibility(View.VISIBLE);
        record_tips.setVisibility(View.VISIBLE);
        close.setVisibility(View.GONE);
        // The label shows the counted record length, replacing any playback position the playback
        // ticks wrote earlier.
        String tips = TimeFormatUtils.formatDuration(recordDuration, timeFormat);
        record_tips.setText(tips);
        recordTimer.cancel();
        if (recordDuration < minRecordDuration) {
            Toast.makeText(AudioRecodActivity.this,
                    getResources().getString(R.string.record_time_short), Toast.LENGTH_SHORT).show();
            AnalyticsHelper.getInstance(getContext()).trackEvent("AudioRecodActivity","录制得音频太短");
        }
    }

    /**
     * Resets the count and replaces the timer; each tick adds 1000 on the handler thread and
     * checks the limit through updateRecordTime. Scheduling with zero delay makes the first tick
     * immediate, so the count reads 1000 as soon as recording starts.
     */
    private void startRecordTimer() {
        recordDuration = 0;
        if (recordTimer != null) recordTimer.cancel();
        recordTimer = new Timer();
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        recordDuration += 1000;
                        updateRecordTime();
                    }
                });
            }
        };
    }

    /**
     * Playback follows the same pattern: elapsed starts at 0, the immediate first tick shows 1000
     * ms, and each later tick adds one second in record_tips.
     */
    private void startPlaybackTimer() {
        playbackElapsed = 0;
        if (playbackTimer != null) playbackTimer.cancel();
        playbackTimer = new Timer();
        playbackTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        playbackElapsed += 1000;
                        String tips = TimeFormatUtils.formatDuration(playbackElapsed, timeFormat);
                        if (tips != null && record_tips != null) record_tips.setText(tips);
                    }
                });
            }
        };
    }

    private void updateRecordTime() {

        // At the limit the record view is told to stop instead of the label being updated.
        if (recordDuration >= maxRecordDuration) {
            /**** 录制达到上限 强制停止录制****/
            mRecordAudioView.stopRecord();
        } else {
            String tips = TimeFormatUtils.formatDuration(recordDuration, timeFormat);
            mLineWaveVoiceView.setText(tips);
        }
    }

    /**
     * With keep true the file stays on disk; only false deletes it.
     */
    private void cleanupRecord(boolean keep) {
        if (!keep) {
            deleteRecordFile();
        }
    }
    public String createRecordFileName() {
        return UUID.randomUUID().toString() + System.currentTimeMillis() + RECORD_FILE_SUFFIX;
    }
    private static final String RECORD_FILE_SUFFIX = ".amr";
    /**
     * Does nothing when no take has started yet (recordPath null) or the file is already gone.
     */
    public void deleteRecordFile() {
        if (recordPath != null) {
            File file = new File(recordPath);
            if (file.exists()) file.delete();
        }
    }

    /**
     * The record view is told to cancel first, and then the activity finishes.
     */
    @OnClick(R.id.cancle_button)
    public void onCancelClick() {
        mRecordAudioView.cancelRecord();
        onBackPressed();
        AnalyticsHelper.getInstance(getContext()).trackEvent("AudioRecodActivity", "取消录制得音频");
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        mRecordAudioView.cancelRecord();
        onBackPressed();
    }

    /**
     * Back only finishes the activity, so send, cancel and close all leave the screen the same
     * way.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The file path of the current take doubles as the id the contract asks for.
     */
    @Override
    public String getStoryId() {
        return recordPath;
    }

    /**
     * AudioPlayer is a shared singleton that outlives the activity, so playback is stopped here;
     * stop also calls the playback listener's onStop, which cancels the timers again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playbackTimer != null) playbackTimer.cancel();
        if (recordTimer != null) recordTimer.cancel();
        AudioPlayer.getInstance().releaseWakeLock();
        AudioPlayer.getInstance().stop();
        if (mRecordAudioView != null) {
            mRecordAudioView.stopRecord();
        }
        if (mLineWaveVoiceView != null) {
            mLineWaveVoiceView.stopWave();
            mLineWaveVoiceView.setVisibility(View.INVISIBLE);
        }
    }
}
