/*
 * Reacts to playback broadcasts from MusicService. A finished sound asks the service to play it
 * again. A finished story picks the next entry of the shared stories list in MyApplication by the
 * saved loop mode and sends it to the service. The prepared and play-state broadcasts set
 * MyApplication.initialized and post event 2051 on RxBus with true or false. The shared
 * playingSoundInfo position is read and advanced here, and is later posted with event 2055.
 */
package com.solmetro.night.moon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.module.bean.StoryBean;
import com.solmetro.night.moon.service.MusicService;
import com.solmetro.night.moon.utils.NotificationHelper;
import com.solmetro.night.moon.utils.PreferenceUtils;

public class MusicReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            String actionStr = intent.getAction();
            if (actionStr.equals("play_completion_sound")) {
                // The service replays its stored sound path on play_next_sound. A sound therefore
                // repeats by finishing, broadcasting here and being started again.
                NotificationHelper.startServiceCompat(context, new Intent(context, MusicService.class).setAction("play_next_sound"));
            }else if (actionStr.equals("play_completion_story")) {
                //播放Story完毕接收广播
                RxBus.getInstance().post(new Event(2051, false));
                // A sound type of 0 stops here, right after the 2051 false post, so no next story
                // is chosen or started.
                if (MyApplication.getInstance().playingSoundInfo.getSoundType() == 0) {
                    return;
                }
                StoryBean storyBean = null;
                // songid stays 0 when the list wraps. storyBean stays null for any loop mode other
                // than 0 or 1, which leads to stop_player below.
                int songid = 0;
                if (PreferenceUtils.getInt("story_loop_modle", 0) == 1) {    //单曲循环
                    // Loop mode 1 keeps the position unchanged and returns the same story again.
                    storyBean = MyApplication.getInstance().stories.get(MyApplication.getInstance().playingSoundInfo.getPosition());
                    songid = MyApplication.getInstance().playingSoundInfo.getPosition();
                } else if (PreferenceUtils.getInt("story_loop_modle", 0) == 0) {        //列表循环
                    // The position advances before the bounds check. Past the end the list wraps
                    // to the first story, position and songid 0.
                    MyApplication.getInstance().playingSoundInfo.setPosition(MyApplication.getInstance().playingSoundInfo.getPosition() + 1);
                    // Example: with three stories and position 2, the increment gives 3, the check
                    // fails and story 0 plays. With position 0 it becomes 1 and that story plays.
                    if (MyApplication.getInstance().playingSoundInfo.getPosition() < MyApplication.getInstance().stories.size() && MyApplication.getInstance().playingSoundInfo.getPosition() >= 0) {
                        storyBean = MyApplication.getInstance().stories.get(MyApplication.getInstance().playingSoundInfo.getPosition());
                        songid = MyApplication.getInstance().playingSoundInfo.getPosition();
                    } else {
                        storyBean = MyApplication.getInstance().stories.get(0);
                        MyApplication.getInstance().playingSoundInfo.setPosition(0);
                    }

                }

                try {
                    if (storyBean != null) {
                        // Event 2054 with the chosen story is posted before the service is asked
                        // to start it. Event 2055 with its position is posted after.
                        RxBus.getInstance().post(new Event(2054, storyBean));
                        NotificationHelper.startServiceCompat(context, new Intent(context, MusicService.class).setAction("play_next_story").putExtra("next_song_info", storyBean));
                        RxBus.getInstance().post(new Event(2055, songid));
                    }else {
                        // With no story chosen, the service is asked to stop, which only affects
                        // its story player.
                        NotificationHelper.startServiceCompat(context, new Intent(context, MusicService.class).setAction("stop_player"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (actionStr.equals("sound_prepared")) {
                // Both prepared broadcasts mark the app initialized and post 2051 true. Only the
                // order of these two steps differs between them.
                RxBus.getInstance().post(new Event(2051, true));
                if (!MyApplication.initialized) {
                    MyApplication.initialized = true;
                }
            }else if (actionStr.equals("story_prepared")) {
                if (!MyApplication.initialized) {
                    MyApplication.initialized = true;
                }
                RxBus.getInstance().post(new Event(2051, true));
            }else if (actionStr.equals("change_play_state")) {
                // A notice_update_view of 0 means paused; it is also the value when the extra is
                // missing. That case clears initialized and posts 2051 false. Any other value sets
                // initialized and posts 2051 true.
                if (intent.getIntExtra("notice_update_view", 0) == 0) {
                    if (MyApplication.initialized) {
                        MyApplication.initialized = false;
                    }
                    RxBus.getInstance().post(new Event(2051, false));
                }else {
                    if (!MyApplication.initialized) {
                        MyApplication.initialized = true;
                    }
                    RxBus.getInstance().post(new Event(2051, true));
                }
            }

        }
    }

}
