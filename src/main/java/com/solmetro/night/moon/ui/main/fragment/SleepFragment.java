/*
 * Drives the sleep screen: a three-page tab pager of child fragments over shared playback controls
 * for a sound mode and a story mode. lazyLoad builds the tabs, subscribes to RxBus events and
 * binds MusicService. musicService stays null until onServiceConnected, which then brings the
 * controls in line with the service through updatePlaybackState. Events 2051 and 2052 switch
 * icons, visibility and rotation. Clicks call the service, post events of their own, save loop and
 * timer choices, and move the shared story position in MyApplication. progressUpdater and
 * rotationAnimator outlive single calls and are stopped in onDestroyView; the service binding is
 * released in onDestroy.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvelio.playservice.PlayService;
import com.bumptech.glide.Glide;
import com.solmetro.night.moon.ads.AppConfig;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BaseFragment;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.contract.SleepView;
import com.solmetro.night.moon.module.bean.SoundBean;
import com.solmetro.night.moon.module.bean.StoryBean;
import com.solmetro.night.moon.presenter.SoundPresenter;
import com.solmetro.night.moon.receiver.AlarmClockBroadcast;
import com.solmetro.night.moon.service.MusicService;
import com.solmetro.night.moon.ui.main.activity.MainActivity;
import com.solmetro.night.moon.ui.main.adapter.SleepFragmentPagerAdapter;
import com.solmetro.night.moon.utils.AppUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.view.CircularSeekBar;
import com.solmetro.night.moon.view.NoScrollViewPager;
import com.solmetro.night.moon.view.WaveView;
import com.novel.lightmusic.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SleepFragment extends BaseFragment<SoundPresenter> implements View.OnClickListener, SleepView {
    @BindView(R.id.tab_sleep)
    TabLayout tabSleep;
    @BindView(R.id.viewpager_sleep)
    NoScrollViewPager viewPagerSleep;
    @BindView(R.id.iv_start_or_pause)
    ImageView ivStartOrPause;
    @BindView(R.id.ad_fram)
    FrameLayout mAd_Fram;
    /**
     * Child pages in tab order: sound, story, community. setupTabs fills it, and the tab labels
     * rely on this order.
     */
    private List<Fragment> fragments;
    private SleepFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.iv_story_icon_bg)
    ImageView ivStoryIconBg;
    @BindView(R.id.wave_view)
    WaveView waveView;
    /**
     * Remote interface taken from the binder, null until onServiceConnected fills it; the handlers
     * that call it do so inside try blocks.
     */
    private PlayService musicService;
    /**
     * Story loop mode, cycled 0, 1, 2 by the loop button and saved as "story_loop_modle". The
     * value 1 makes next and previous replay the current story.
     */
    private int storyLoopMode = 0;
    /**
     * Sleep timer choice from 0 to 4. It indexes the minutes table in onClick and is saved as
     * "clock_type", but it starts at 0 on each new fragment and is not read back.
     */
    private int clockType = 0;
    /**
     * Set by bindService's answer and the connection callbacks. onDestroy unbinds only while this
     * is true.
     */
    private boolean serviceBound;
    @BindView(R.id.iv_sound_icon_bg)
    ImageView ivSoundIconBg;
    @BindView(R.id.iv_loop_story_modle)
    ImageView ivLoopStoryModle;
    @BindView(R.id.iv_loop_sound_module)
    ImageView ivLoopSoundModle;
    @BindView(R.id.circular_seekbar)
    CircularSeekBar circularSeekBar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.iv_previous)
    ImageView mIvPrevious;
    @BindView(R.id.tv_clock)
    TextView tvCLock;
    @BindView(R.id.sound_bg)
    ImageView soundBg;
    @BindView(R.id.iv_clock)
    ImageView ivClock;
    /**
     * Endless spin of the story picture, or null when none exists. Event 2051 pauses and resumes
     * it, startIconRotation replaces it, and onDestroyView cancels it.
     */
    ObjectAnimator rotationAnimator;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sleep;
    }


    /**
     * The progress updater reposts itself every second, so it must be removed here. Otherwise it
     * would keep running against a seek bar whose binding has been cleared. The endless rotation
     * is cancelled for the same reason; the next play creates one on the new view.
     */
    @Override
    public void onDestroyView() {
        if (circularSeekBar != null) {
            circularSeekBar.removeCallbacks(progressUpdater);
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        // Only injection happens here; every view is set up later in lazyLoad.
        createComponent().inject(this);
    }

    @Override
    protected void lazyLoad() {
        // Restored before any click, so the loop button continues the saved cycle rather than
        // starting again at 0.
        storyLoopMode = PreferenceUtils.getInt("story_loop_modle", 0);

        setupTabs();
        waveView.setColor(getResources().getColor(R.color.white));
        waveView.start();
        // Subscribed before binding, so events can arrive while musicService is still null.
        registerEventListener();
        Intent intent = new Intent(context, MusicService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Binding is asynchronous. The return value only says whether a connection was requested,
        // and onServiceConnected supplies the interface later.
        serviceBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The icon name is built from the saved default index; index 0 gives
        // "tabber_sound_default0". Event 2049 later replaces it with the chosen sound's drawable.
        ivSoundIconBg.setImageResource(getResources().getIdentifier("tabber_sound_default" + PreferenceUtils.getInt("default_sound", 0), "mipmap", context.getPackageName()));
        // Tab margins are applied after layout, once the tab views have been measured. With the
        // community page there are three tabs, so the margins are narrower than the two tabs had.
        tabSleep.post(() -> {
            AppUtils.setTabMargins(tabSleep, 20, 20);
        });
        // The sound loop icon gets no listener here; only the five controls below react to clicks.
        ivStartOrPause.setOnClickListener(this);
        ivLoopStoryModle.setOnClickListener(this);
        mIvNext.setOnClickListener(this);
        mIvPrevious.setOnClickListener(this);
        ivClock.setOnClickListener(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    void checkVipStatus() {

        if (PreferenceUtils.getBoolean("is_vip", false)) {
            boolean viewCreated = isViewCreated;
        }
    }

    /**
     * Brings the controls in line with a service that may already be playing when the fragment
     * connects. A getDuration() of 0 with isPlaying set shows level 1, posts 2052 with arg 0 so
     * the event handler lays out sound mode, and restarts the wave. A value of 1 with isPaused set
     * posts 2052 with arg 1, restores the saved loop level, starts the spin and the progress loop
     * after 10 ms, and loads the current story's picture. After a remote failure the method still
     * goes on to register the touch listener.
     */
    private void updatePlaybackState() {
        try {
            if (musicService.getDuration() == 0) {
                if (musicService.isPlaying()) {
                    ivStartOrPause.setImageLevel(1);
                    RxBus.getInstance().post(new Event(2052, 0));
                    ivLoopSoundModle.setVisibility(View.VISIBLE);
                    ivLoopStoryModle.setVisibility(View.GONE);
                    waveView.start();
                    soundBg.setVisibility(View.GONE);
                }
                // in sound mode the touch listener below is not registered
                return;
            } else if (musicService.getDuration() == 1) {
                if (musicService.isPaused()) {
                    ivStartOrPause.setImageLevel(1);
                    RxBus.getInstance().post(new Event(2052, 1));
                    ivLoopSoundModle.setVisibility(View.GONE);
                    ivLoopStoryModle.setVisibility(View.VISIBLE);
                    ivLoopStoryModle.setImageLevel(PreferenceUtils.getInt("story_loop_modle", 0));
                    startIconRotation();
                    circularSeekBar.postDelayed(progressUpdater, 10);
                    Glide.with(this).load("http://images.example/" + musicService.getCurrentStory().getPicture()).into(ivStoryIconBg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on each touch-down in MainActivity. If the service position exceeds
        // getListenerTime2() times 60, playback seeks back to 0; with getListenerTime2() returning
        // 5 the limit is 300, in the units of getPosition(). Each call of this method adds a new
        // listener.
        final MainActivity.TouchListener listener = ev -> {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                try {
                    if (musicService.getPosition() > AppConfig.getListenerTime2() * 60L) {
                        musicService.seekTo(0L);
                    }
                    musicService.getPosition();
                    AppConfig.getListenerTime1();
                } catch (RemoteException e) {
                }
            }
        };
        ((MainActivity) getActivity()).addTouchListener(listener);
    }


    /**
     * Copies the service progress into the circular seek bar once a second.
     */
    public Runnable progressUpdater = new Runnable() {
        public void run() {
            try {
                circularSeekBar.setProgress(musicService.getProgress());
                musicService.getProgress();
            } catch (Exception e) {
            }
            // The repost sits outside the try, so a failed read does not end the loop; only
            // removeCallbacks in onDestroyView stops it.
            circularSeekBar.postDelayed(progressUpdater, 1000);
        }
    };

    private void setupTabs() {
        // Reused on repeated calls, so the list is emptied instead of growing past three pages.
        if (fragments == null) {
            fragments = new ArrayList<>(3);
        } else {
            fragments.clear();
        }

        fragments.add(new SoundFragment());
        fragments.add(new StoryFragment());
        fragments.add(new CommunityFragment());
        // The adapter gets the activity's fragment manager and the list in page order.
        pagerAdapter = new SleepFragmentPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        viewPagerSleep.setAdapter(pagerAdapter);
        tabSleep.addTab(tabSleep.newTab());
        tabSleep.addTab(tabSleep.newTab());
        tabSleep.addTab(tabSleep.newTab());
        // setupWithViewPager replaces the tabs with one per adapter page, so the tabs added above
        // do not survive. The custom views must therefore be set after this call.
        tabSleep.setupWithViewPager(viewPagerSleep);
        // Each tab gets the same layout; only its tv_title text differs, and indexes 0 to 2 must
        // match the fragments list.
        tabSleep.getTabAt(0).setCustomView(R.layout.tab_sleep_bg);
        ((TextView) tabSleep.getTabAt(0).getCustomView().findViewById(R.id.tv_title)).setText(getResources().getString(R.string.sound));
        tabSleep.getTabAt(1).setCustomView(R.layout.tab_sleep_bg);
        ((TextView) tabSleep.getTabAt(1).getCustomView().findViewById(R.id.tv_title)).setText(getResources().getString(R.string.story));
        tabSleep.getTabAt(2).setCustomView(R.layout.tab_sleep_bg);
        ((TextView) tabSleep.getTabAt(2).getCustomView().findViewById(R.id.tv_title)).setText(getResources().getString(R.string.community));
    }

    @Override
    public Context provideContext() {
        // Supplies the fragment's context to the SleepView contract.
        return context;
    }

    private void registerEventListener() {
        // Bus handler registered through addDisposable. A null event is ignored, and codes without
        // a case do nothing.
        addDisposable(RxBus.getInstance().subscribe((code, event) -> {
            if (event != null) {
                switch (code) {
                    case 2049: // default sound changed
                        SoundBean sound = (SoundBean) event.data;
                        ivSoundIconBg.setImageResource(getResources().getIdentifier(sound.getDrawableId(), "mipmap", context.getPackageName()));
                        String soundUrl;
                        // Ids below 5 carry a usable URL as they are. Higher ids name a file under
                        // the package's folder on external storage: id 7 with sound URL "rain.mp3"
                        // resolves to the storage root, then the package name, then "rain.mp3",
                        // joined by separators.
                        if (sound.getId() < 5) {
                            soundUrl = sound.getSoundUrl();
                        } else {
                            soundUrl = Environment.getExternalStorageDirectory()
                                    .getAbsolutePath() + File.separator + context.getPackageName() + File.separator + sound.getSoundUrl();
                        }
                        try {
                            // The resolved path goes to setStoryUrl for both kinds of sound.
                            musicService.setStoryUrl(soundUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2050: // story selected
                        StoryBean defaultStory = (StoryBean) event.data;
                        try {
                            // The story starts first, then its picture loads into the round icon.
                            musicService.playStory(defaultStory);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        Glide.with(this).load("http://images.example/" + defaultStory.getPicture()).into(ivStoryIconBg);
                        break;
                    case 2054: // story updated

                        StoryBean updateStory = (StoryBean) event.data;
                        // Only the picture changes; playback is not touched.
                        Glide.with(this).load("http://images.example/" + updateStory.getPicture()).into(ivStoryIconBg);
                        break;
                    case 2053: // sound updated

                        // Records the download; the 2049 posted with it plays the sound.
                        presenter.updateSound((SoundBean) event.data);
                        break;
                    case 2051: // play state changed
                        // event.flag holds the new playing state.
                        boolean isPlaying = event.flag;
                        try {
                            if (isPlaying) {
                                ivStartOrPause.setImageLevel(1);
                                // Rotation only applies in story mode. It resumes an existing
                                // animator and creates one when there is none. pause() and
                                // resume() need API 19 or higher, so older devices keep spinning.
                                if (musicService.getDuration() == 1) {

                                    if (rotationAnimator != null) {
                                        if (Build.VERSION.SDK_INT >= 19) {
                                            rotationAnimator.resume();
                                        }
                                    } else {
                                        startIconRotation();
                                    }
                                }
                            } else {
                                ivStartOrPause.setImageLevel(0);
                                // Pausing only touches an existing animator in story mode; no
                                // animator is created here.
                                if (musicService.getDuration() == 1) {
                                    if (rotationAnimator != null) {
                                        if (Build.VERSION.SDK_INT >= 19) {
                                            rotationAnimator.pause();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        // Posted on every play-state change, whether the state is playing or
                        // paused.
                        circularSeekBar.postDelayed(progressUpdater, 1000);
                        break;
                    case 2052: // switched between sound and story mode

                        // Stores the mode in the app-wide playingSoundInfo. The loop, next and
                        // previous buttons return early while it is 0.
                        MyApplication.instance.playingSoundInfo.setSoundType(event.arg);
                        // arg 0 shows the sound layout (wave, sound icon, sound arrows). Any other
                        // value shows the story layout with picture, seek bar and story arrows.
                        if (event.arg == 0) {
                            ivLoopSoundModle.setVisibility(View.VISIBLE);
                            ivLoopStoryModle.setVisibility(View.GONE);
                            ivSoundIconBg.setVisibility(View.VISIBLE);
                            waveView.setVisibility(View.VISIBLE);
                            soundBg.setVisibility(View.GONE);
                            ivStoryIconBg.setVisibility(View.GONE);
                            circularSeekBar.setVisibility(View.GONE);
                            ivBg.setVisibility(View.GONE);
                            mIvNext.setImageResource(R.mipmap.icon_next_sound);
                            mIvPrevious.setImageResource(R.mipmap.icon_previous_sound);
                        } else {
                            ivLoopSoundModle.setVisibility(View.GONE);
                            ivLoopStoryModle.setVisibility(View.VISIBLE);
                            soundBg.setVisibility(View.GONE);
                            ivLoopStoryModle.setImageLevel(PreferenceUtils.getInt("story_loop_modle", 0));
                            ivSoundIconBg.setVisibility(View.GONE);
                            waveView.setVisibility(View.GONE);
                            ivStoryIconBg.setVisibility(View.VISIBLE);
                            circularSeekBar.setVisibility(View.VISIBLE);
                            ivBg.setVisibility(View.VISIBLE);
                            mIvNext.setImageResource(R.mipmap.icon_next_story);
                            mIvPrevious.setImageResource(R.mipmap.icon_previous_story);
                        }
                        break;
                    case 2064: // VIP check
                        checkVipStatus();
                        break;

                }
            }
        }));


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only when bindService reported success or the connection is live. super runs
        // first.
        if (serviceConnection != null && serviceBound) {
            context.unbindService(serviceConnection);
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // asInterface wraps the binder in the remote interface; from here on the handlers can
            // reach the service.
            musicService = PlayService.PlayServiceStub.asInterface(service);
            serviceBound = true;
            // The controls are synced on each connection, reconnections included.
            updatePlaybackState();
        }

        public void onServiceDisconnected(ComponentName className) {
            // musicService keeps its old reference and only the flag changes, which stops
            // onDestroy from unbinding.
            serviceBound = false;
        }
    };

    /**
     * One turn every 5 seconds, linear and without end. Each call cancels the older animator and
     * replaces the field.
     */
    private void startIconRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        // Rotates the story picture from 0 to 360 degrees.
        rotationAnimator = ObjectAnimator.ofFloat(ivStoryIconBg, "rotation", 0, 360);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(5000l);
        rotationAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start_or_pause:
                try {
                    // The checks run in order and only the first true one acts, so a playing
                    // service never reaches the getDuration() tests. While playing, play() is
                    // called and the wave gives way to the static background.
                    if (musicService.isPlaying()) {
                        waveView.setVisibility(View.GONE);
                        soundBg.setVisibility(View.VISIBLE);
                        musicService.play();
                    } else if (musicService.isPaused()) {
                        musicService.play();
                    } else if (musicService.getDuration() == 0) {
                        waveView.setVisibility(View.VISIBLE);
                        soundBg.setVisibility(View.GONE);
                        musicService.pause();
                    } else if (musicService.getDuration() == 1) {
                        waveView.setVisibility(View.GONE);
                        soundBg.setVisibility(View.GONE);
                        musicService.pause();
                    } else {
                        // Fallback start: plays the sound at the saved default index plus 1 (the
                        // sound id). With no saved value the default is 0, so sound 1 is looked up.
                        // Event 2049 above resolves a downloaded sound to its file.
                        RxBus.getInstance().post(new Event(2049, presenter.findSound(PreferenceUtils.getInt("default_sound", 0) + 1)));
                        waveView.setVisibility(View.VISIBLE);
                        soundBg.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_loop_story_modle:
                if (MyApplication.instance.playingSoundInfo.getSoundType() == 0) {
                    return;
                } else {
                    // Cycles 0 to 1 to 2 and back to 0. A stored value outside 0 to 2 keeps its
                    // value but is still saved again.
                    if (storyLoopMode == 0) {
                        storyLoopMode = 1;
                    } else if (storyLoopMode == 1) {
                        storyLoopMode = 2;
                    } else if (storyLoopMode == 2) {
                        storyLoopMode = 0;
                    }
                    ivLoopStoryModle.setImageLevel(storyLoopMode);
                    // Saved so that next, previous, updatePlaybackState and event 2052 read the
                    // same mode.
                    PreferenceUtils.putInt("story_loop_modle", storyLoopMode);
                }
                break;
            case R.id.iv_clock:
                // cycles through the clock types, 0 clears the label
                if (clockType == 0) {
                    clockType = 1;
                    tvCLock.setText(getResources().getString(R.string.clock_type1));
                } else if (clockType == 1) {
                    clockType = 2;
                    tvCLock.setText(getResources().getString(R.string.clock_type2));
                } else if (clockType == 2) {
                    clockType = 3;
                    tvCLock.setText(getResources().getString(R.string.clock_type3));
                } else if (clockType == 3) {
                    clockType = 4;
                    tvCLock.setText(getResources().getString(R.string.clock_type4));
                } else if (clockType == 4) {
                    clockType = 0;
                    tvCLock.setText("");
                }
                // Saved before the alarm is scheduled.
                PreferenceUtils.putInt("clock_type", clockType);
                // The sleep timer: AlarmClockBroadcast pauses playback after the 15, 30, 60 or 90
                // minutes that clock_type1..4 state; type 0 cancels it.
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // Request code 2 with the same action and target makes this intent match the
                // earlier one, because extras are ignored when intents are compared.
                // FLAG_UPDATE_CURRENT then writes the new clockType into it, and cancel can find
                // it.
                PendingIntent clockIntent = PendingIntent.getBroadcast(context, 2, new Intent(context, AlarmClockBroadcast.class).setAction("action_clock").putExtra("alarmclock", clockType), PendingIntent.FLAG_UPDATE_CURRENT);
                if (clockType == 0) alarmManager.cancel(clockIntent);
                else alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + new int[]{0, 15, 30, 60, 90}[clockType] * 60000L, clockIntent);
                break;
            case R.id.iv_next:
                if (MyApplication.getInstance().playingSoundInfo.getSoundType() == 0) {
                    return;
                }

                StoryBean story;
                int position = 0;
                // Reads the loop mode from preferences, which the loop button keeps equal to
                // storyLoopMode.
                if (PreferenceUtils.getInt("story_loop_modle", 0) == 1) {
                    // Mode 1 replays the story at the current position without moving it.
                    position = MyApplication.getInstance().playingSoundInfo.getPosition();
                    story = MyApplication.getInstance().stories.get(MyApplication.getInstance().playingSoundInfo.getPosition());
                } else {
                    // Advances the shared position before the range check. Past the end the list
                    // wraps to story 0, and position 0 is stored and reported.
                    MyApplication.getInstance().playingSoundInfo.setPosition(MyApplication.getInstance().playingSoundInfo.getPosition() + 1);
                    // With 10 stories at position 9, the position becomes 10, fails this check,
                    // and story 0 plays.
                    if (MyApplication.getInstance().playingSoundInfo.getPosition() < MyApplication.getInstance().stories.size() && MyApplication.getInstance().playingSoundInfo.getPosition() >= 0) {
                        story = MyApplication.getInstance().stories.get(MyApplication.getInstance().playingSoundInfo.getPosition());
                        position = MyApplication.getInstance().playingSoundInfo.getPosition();
                    } else {
                        story = MyApplication.getInstance().stories.get(0);
                        MyApplication.getInstance().playingSoundInfo.setPosition(0);
                    }
                }
                try {
                    // play the chosen story and report its position
                    RxBus.getInstance().post(new Event(2050, story));
                    // 2055 carries the index of the story just chosen.
                    RxBus.getInstance().post(new Event(2055, position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_previous:
                if (MyApplication.getInstance().playingSoundInfo.getSoundType() == 0) {
                    return;
                }
                // Stays 0 on the wrapping path, so 0 is reported.
                int previousPosition = 0;
                // Mode 1 replays the current story and reports its index.
                if (PreferenceUtils.getInt("story_loop_modle", 0) == 1) {
                    story = MyApplication.getInstance().stories.get(MyApplication.getInstance().playingSoundInfo.getPosition());
                    previousPosition = MyApplication.getInstance().playingSoundInfo.getPosition();
                } else {
                    // Same as next, but steps back. From 0 the position becomes -1, so story 0
                    // plays and 0 is stored.
                    MyApplication.getInstance().playingSoundInfo.setPosition(MyApplication.getInstance().playingSoundInfo.getPosition() - 1);
                    if (MyApplication.getInstance().playingSoundInfo.getPosition() < MyApplication.getInstance().stories.size() && MyApplication.getInstance().playingSoundInfo.getPosition() >= 0) {
                        previousPosition = MyApplication.getInstance().playingSoundInfo.getPosition();
                        story = MyApplication.getInstance().stories.get(MyApplication.getInstance().playingSoundInfo.getPosition());
                    } else {
                        story = MyApplication.getInstance().stories.get(0);
                        MyApplication.getInstance().playingSoundInfo.setPosition(0);
                    }
                }
                try {
                    // Same pair of events as next: 2050 plays the story and 2055 reports its
                    // index.
                    RxBus.getInstance().post(new Event(2050, story));
                    RxBus.getInstance().post(new Event(2055, previousPosition));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
