/*
 * Hosts the main screen: a pager of novel, sleep and personal-center fragments tied to a tab strip
 * with custom tab views. initViews runs injection, and loadData shows the entry ad, warns when
 * offline, builds the pages and tabs, seeds the sound table on the first launch and asks the
 * presenter for the message count. On a back press, the exit ad and exit dialog appear if the
 * application is initialized; otherwise the user must press twice within two seconds to end the
 * process. Touch events go to registered listeners before normal dispatch.
 */
package com.solmetro.night.moon.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.solmetro.night.moon.ads.FullScreenAds;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.MainView;
import com.solmetro.night.moon.greendao.GreenDaoHelper;
import com.solmetro.night.moon.module.bean.SoundBean;
import com.solmetro.night.moon.presenter.MessageCountPresenter;
import com.solmetro.night.moon.ui.NetWorkDialog;
import com.solmetro.night.moon.ui.dialog.ExitDialog;
import com.solmetro.night.moon.ui.main.MainFragmentPagerAdapter;
import com.solmetro.night.moon.ui.main.fragment.NovelFragment;
import com.solmetro.night.moon.ui.main.fragment.SleepFragment;
import com.solmetro.night.moon.ui.personalcenter.PersonCenterFragment;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.AppUtils;
import com.solmetro.night.moon.utils.LogUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.novel.lightmusic.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MessageCountPresenter> implements MainView {


    @BindView(R.id.tabs)
    TabLayout mTab;
    @BindView(R.id.viewpager_main)
    ViewPager mainViewPager;
    private MainFragmentPagerAdapter pagerAdapter;

    private List<Fragment> fragments;

    private List<String> tabTitles;
    private int[] tabIcons;
    /**
     * Holds the 20 seed rows built on the first launch before they are handed to the database
     * helper.
     */
    List<SoundBean> sounds = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the toast. Starting at 0 means the
     * first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    public interface TouchListener {
        void onTouch(MotionEvent ev);
    }
    /**
     * Listeners are kept in registration order, and this class only adds to the list, so each one
     * receives every touch from then on.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList<>();

    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }


    @Override
    protected void initViews() {

        createComponent().inject(this);
    }

    @Override
    protected void loadData() {
        FullScreenAds.showEnterFullScreenAd("mainactivity");
        // Being offline only shows a dialog; loading continues regardless.
        if (!AppUtils.isNetworkConnected(this)) {
            final NetWorkDialog workDialog = new NetWorkDialog();
            workDialog.show(getFragmentManager(), "NetworkDialog");
        }
        initViews3();
        // The flag defaults to true, so a missing key counts as a first launch, and it is set to
        // false right away so later launches skip seeding.
        boolean FIRST_RUN_APP = PreferenceUtils.getBoolean("first_run_app", true);
        if (FIRST_RUN_APP) {
            //第一次执行程序
            PreferenceUtils.putBoolean("first_run_app", false);
            // Builds 20 rows. Indexes 0 to 3 are marked cached and 4 to 19 are not. Title and URL
            // come from the same index of two string arrays, which need at least 20 entries, and
            // the drawable name is the prefix plus the index, e.g. i=7 ends in 7.
            for (int i = 0; i  < 20 ; i++){
                    SoundBean bean=new SoundBean();
                    if (i<4){
                        bean.setIsCached(true);
                    }else {
                        bean.setIsCached(false);
                    }
                    bean.setDrawableId("tabber_sound_default"+i);
                    bean.setTitle(getResources().getStringArray(R.array.sound_name)[i]);
                    bean.setSoundUrl(getResources().getStringArray(R.array.sound_url)[i]);
                    sounds.add(bean);
            }
            GreenDaoHelper dataRepository = new GreenDaoHelper(this);
            // The insert runs once subscribed, and its result is only logged.
            dataRepository.insertSoundBeans(sounds).subscribe(result -> LogUtils.debugTag("插入成功"));
        }

        AnalyticsHelper.getInstance(this).trackEvent("main_activity", "进入mainactivty");
        //获取消息推送数量
        presenter.loadMessageCount();
    }


    /**
     * Fills fragments, tabTitles and tabIcons index by index, so entry i of each must describe the
     * same tab. If fragments already exists it is cleared, not replaced.
     */
    private void initViews3() {
        if (fragments == null) {
            fragments = new ArrayList<>(3);
        } else {
            fragments.clear();
        }
        fragments.add(new NovelFragment());
        fragments.add(new SleepFragment());
        fragments.add(new PersonCenterFragment());
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());
        mTab.addTab(mTab.newTab());

        tabTitles = new ArrayList<>(3);
        tabTitles.add(getResources().getString(R.string.novel));
        tabTitles.add(getResources().getString(R.string.sleep));
        tabTitles.add(getResources().getString(R.string.me));

        tabIcons = new int[3];
        tabIcons[0] = R.drawable.selector_tab1;
        tabIcons[1] = R.drawable.selector_tab2;
        tabIcons[2] = R.drawable.selector_tab3;

        pagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mainViewPager.setAdapter(pagerAdapter);
        /*
        ****TabLayout与ViewPager联动***
       1.TabLayout.addOnTabSelectedListener，修改ViewPager的当前页
       2.ViewPager.addOnPageChangeListener，修改TabLayout对应Tab的选中状态
        * */
        mTab.setupWithViewPager(mainViewPager);
        // The loop runs over the adapter count, which is 3 here. tabTitles and tabIcons must have
        // at least that many entries, and getTabAt must return a tab for each index.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            //获取标签
            TabLayout.Tab tab = mTab.getTabAt(i);
            //为标签填充自定义布局
            tab.setCustomView(R.layout.custom_tab_layout_main);
            //为标签自定义布局中的标题字样设置内容
            TextView title = tab.getCustomView().findViewById(R.id.tv_text);
            title.setText(tabTitles.get(i));
            //为标签自定义布局中的ImageVIew设置初始背景
            ImageView icon = tab.getCustomView().findViewById(R.id.iv_icon);
            icon.setImageResource(tabIcons[i]);
        }

    }


    @Override
    public void onBackPressed() {
        // The process ends on a second press only if it comes within 2000 ms of the first. For
        // example, a press at t=10000 shows the toast and records 10000; a press at 11500 (gap
        // 1500) calls System.exit; a press at 12500 instead (gap 2500) shows the toast again and
        // records 12500. A gap of exactly 2000 counts as the second press.
        if (MyApplication.initialized) {
            FullScreenAds.showExitFullScreenAd("退出全屏");
            ExitDialog.showDialog(this, ExitDialog.newInstance(), "Exit");
        } else {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                Toast.makeText(this, getResources().getString(R.string.double_click), Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                System.exit(0);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners see the event before the view tree does, but they cannot consume it, because
        // the return value comes only from super.
        for (TouchListener listener : touchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Supplies this activity as the Context that the MainView contract asks for.
     */
    @Override
    public Context provideContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


}
