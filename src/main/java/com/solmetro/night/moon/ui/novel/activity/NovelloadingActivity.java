/*
 * Shows a novel's cover, title, description and chapter count while its file downloads, and opens
 * the reader once that file is on disk. loadData reads the NovelBean from the launching Intent,
 * asks the presenter to download it by its address, and fills the views. showEmptyState hides the
 * loading text and spinner. The start-reading tap looks for the file in a folder named after the
 * package on external storage. If it is there, the tap resets the reading position, stores the
 * bean through the presenter, and hands it to NovelActivity.
 */
package com.solmetro.night.moon.ui.novel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.EmptyStateContract;
import com.solmetro.night.moon.module.bean.NovelBean;
import com.solmetro.night.moon.presenter.DownloadPresenter;
import com.novel.lightmusic.R;

import java.io.File;

public class NovelloadingActivity extends BaseActivity<DownloadPresenter> implements EmptyStateContract.View {
    /**
     * Set in loadData from the Intent extra and reused by the start-reading handler.
     */
    NovelBean novelBean;


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_introduration)
    TextView tvIntroduration;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    protected void initViews() {
        // Injection supplies presenter, which both loadData and clickView call.
        createComponent().inject(this);
    }


    @Override
    protected void loadData() {
        // Without a novel_bean extra the screen stays unfilled and no download starts.
        if (getIntent() == null || getIntent().getParcelableExtra("novel_bean") == null)
            return;
        novelBean = getIntent().getParcelableExtra("novel_bean");
        presenter.downloadNovel(novelBean.getNovel_address());
        tvIntroduration.setText(novelBean.getNovel_detail());
        // Always starts at zero read, e.g. "Ep: 0 of 12" for a 12-chapter novel.
        tvProgress.setText(String.format("Ep: 0 of %s", novelBean.getChapters()));
        tvTitle.setText(novelBean.getTitle());
        RequestOptions requestOptions = new RequestOptions();
        // Same main_bg image used for both placeholder slots.
        requestOptions.error(R.mipmap.main_bg).placeholder(R.mipmap.main_bg).diskCacheStrategy(DiskCacheStrategy.ALL);
        // The cover path is appended to a fixed image host prefix and loaded with the application
        // context rather than the activity.
        Glide.with(MyApplication.instance).load("http://cdn.example/novel_pic/" + novelBean.getNovel_pic()).apply(requestOptions).into(ivBg);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_loading;
    }

    @OnClick({R.id.tv_start_reading})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.tv_start_reading:
                // Only open the reader once the novel file is on external storage
                if (new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getPackageName() + File.separator + novelBean.getNovel_address()).exists()) {
                    // Starts a fresh read at row 0 of chapter 1 and saves it through the presenter
                    // before passing the same bean on; finish() then drops this screen from the
                    // back stack.
                    novelBean.setRead_rows(0);
                    novelBean.setRead_chapters(1);
                    presenter.insertNovel(novelBean);
                    startActivity(new Intent(this, NovelActivity.class).putExtra("novel_bean", novelBean));
                    finish();
                }
                break;
        }
    }

    @Override
    public void showEmptyState() {
        // Hides only the loading indicators, leaving the title, description and cover on screen.
        tvLoading.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public Context provideContext() {
        return this;
    }
}
