/*
 * Shows the sounds in a four-column grid and handles taps on them. lazyLoad asks the presenter to
 * load the sounds. showSounds builds the adapter, marks the remembered sound as selected and
 * installs a click handler. Each tap asks for storage permissions; once they are granted, it saves
 * the position, updates the tapped cell and posts events on RxBus. For a sound not yet on disk,
 * those events wait until FileDownloader finishes. The downloader and its progress listener are
 * made once and shared by later taps, and seekBar holds the bar of the last tapped cell.
 */
package com.solmetro.night.moon.ui.main.fragment;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.solmetro.night.moon.bus.Event;
import com.solmetro.night.moon.bus.RxBus;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BaseFragment;
import com.solmetro.night.moon.contract.SoundListContract;
import com.solmetro.night.moon.module.bean.SoundBean;
import com.solmetro.night.moon.module.network.ProgressListener;
import com.solmetro.night.moon.presenter.SoundListPresenter;
import com.solmetro.night.moon.ui.main.adapter.SoundAdapter;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.FileDownloader;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.solmetro.night.moon.view.CircularSeekBar;
import com.novel.lightmusic.R;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

public class SoundFragment extends BaseFragment<SoundListPresenter> implements SoundListContract.View {
    SoundAdapter soundAdapter;
    @BindView(R.id.sound_recyclerview)
    RecyclerView soundRecyclerView;
    /**
     * Bar of the most recently tapped cell; the shared progress listener and the download callback
     * both write to whatever bar this holds when they run.
     */
    CircularSeekBar seekBar;
    /**
     * Created on the first tap that needs a download and kept afterwards, so every later download
     * reuses its single progress listener.
     */
    FileDownloader downloader;
    @Override
    protected void lazyLoad() {
        presenter.loadSounds();
    }

    @Override
    public Context provideContext() {
        return activity;
    }


    @Override
    public void showSounds(final List<SoundBean> sounds) {
        soundAdapter = new SoundAdapter(context, sounds);
        soundRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // The saved index picks the highlighted sound; with nothing saved it is 0, the first
        // sound. The flag is set on the bean before the adapter is attached below.
        sounds.get(PreferenceUtils.getInt("default_sound", 0)).setSelected(true);
        System.currentTimeMillis();
        soundRecyclerView.setAdapter(soundAdapter);
        // Every tap goes through AndPermission, which asks for read and write access to external
        // storage; the work below runs only once both are granted, and a toast is shown otherwise.
        soundAdapter.setOnItemClickListener((view, itemView, position) ->
                AndPermission.with(provideContext())
                        .permission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(permissions -> {
                            // The folder is named after the package, the same folder the download
                            // path below is built in.
                            FileUtils.makeDirectory(context.getPackageName());
                            view.setVisibility(View.GONE);
                            itemView.findViewById(R.id.iv_sound_playing_bg).setVisibility(View.VISIBLE);
                            View viewGroup = itemView.findViewById(R.id.rl_item_sound);
                            // A dimmed cell is brought back to full opacity once it is tapped.
                            if (viewGroup.getAlpha() < 1.0F) {
                                viewGroup.setAlpha(1.0F);
                            }
                            AnalyticsHelper.getInstance(context).trackEvent("sound_fragment", "点击自然音" + position);
                            // Saving the position makes this sound the one showSounds highlights
                            // on its next run.
                            PreferenceUtils.putInt("default_sound", position);
                            // Posted on every granted tap, before the branch below, whichever way
                            // that branch goes.
                            RxBus.getInstance().post(new Event(2052, 0));
                            // Reassigned on each tap, so progress from a running download moves to
                            // the bar of the newest tapped cell.
                            seekBar = itemView.findViewById(R.id.item_progress);
                            // Ids below 5 skip the disk check and are posted straight away: id 3
                            // posts event 2049 at once, while id 7 first needs its file under the
                            // package folder.
                            if (sounds.get(position).getId() < 5L) {
                                RxBus.getInstance().post(new Event(2049, sounds.get(position)));
                            }else {
                                // The sound's url is used as the file name inside the
                                // package-named folder on external storage.
                                String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName() + File.separator + sounds.get(position).getSoundUrl();
                                File file = new File(filePath);
                                // A file already at that path is posted without downloading it
                                // again.
                                if (file.exists()){
                                    RxBus.getInstance().post(new Event(2049, sounds.get(position)));
                                }else {//文件不存在
                                    // Only the first download builds the listener and the
                                    // downloader; later taps reuse both.
                                    if(downloader==null){
                                        ProgressListener progressListener=new ProgressListener() {
                                            @Override
                                            public void onFinish() {
                                                Log.e("SoundFragment", "onStartDownload: ");
                                            }

                                            @Override
                                            public void onProgress(final int progress) {
                                                // Progress is reported off the UI thread, so the
                                                // seek bar is updated through runOnUiThread; the
                                                // activity kept at attach is used, as getActivity()
                                                // returns null once the fragment is detached.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // seekBar is read when this runs, not when the
                                                        // download began, so it is the bar of the latest
                                                        // tap.
                                                        seekBar.setProgress(progress);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(String error) {
                                                Log.e("SoundFragment", "onFail: "+error );
                                            }
                                        };
                                         downloader =new FileDownloader(progressListener);
                                    }
                                    // Given the same target path as above and the sound's url.
                                    // Only a success callback is passed here, so a failed download
                                    // reaches onError, which logs it and posts nothing.
                                    downloader.download(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getPackageName()
                                            + File.separator + sounds.get(position).getSoundUrl(), sounds.get(position).getSoundUrl(), new FileDownloader.DownloadCallback() {
                                        @Override
                                        public void onSuccess() {
                                            // On the UI thread the sound is posted with 2049,
                                            // marked cached, posted again with 2053, and its bar
                                            // is reset to 0.
                                            activity.runOnUiThread(() -> {
                                                RxBus.getInstance().post(new Event(2049, sounds.get(position)));
                                                sounds.get(position).setIsCached(true);
                                                RxBus.getInstance().post(new Event(2053, sounds.get(position)));
                                                seekBar.setProgress(0);
                                            });

                                        }
                                    });
                                }
                            }
                        }).onDenied(permissions -> {
                    Toast.makeText(activity, R.string.need_rand, Toast.LENGTH_SHORT).show();
                }).start());
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The pager shows a page before it is attached, so the application is the context here
            AnalyticsHelper.getInstance(MyApplication.getInstance()).trackEvent("sound_fragment","进入sound_fragment");
        }
    }
    @Override
    protected void initViews() {
        // Runs the component's inject on this fragment.
        createComponent().inject(this);
    }
    @Override
    protected int getLayoutId() {
        // This layout must contain sound_recyclerview, which the binding class looks up.
        return R.layout.fragment_sound;
    }
}
