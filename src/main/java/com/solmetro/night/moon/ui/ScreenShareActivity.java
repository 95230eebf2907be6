/*
 * Shows the screenshot that ScreenLockActivity wrote and lets the user save or share it. loadData
 * sets up the toolbar and loads screenshot.png into screen_img. Both buttons then render the
 * scroll view holding that image into a new bitmap and write it to screenshot2.png. Saving then
 * announces the file to the media scanner, and sharing hands it to a share chooser. The extra
 * checked in loadData can trigger sharing right after the image is shown.
 */
package com.solmetro.night.moon.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.solmetro.night.moon.contract.ScreenShareContract;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.presenter.ScreenSharePresenter;
import com.solmetro.night.moon.utils.FileUtils;
import com.solmetro.night.moon.utils.LogUtils;
import com.novel.lightmusic.R;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenShareActivity extends BaseActivity<ScreenSharePresenter> implements ScreenShareContract.View {
    @BindView(R.id.screen_shot_rl)
    ScrollView screen_shot_rl;
    @BindView(R.id.save_rl)
    RelativeLayout save_rl;
    @BindView(R.id.share_rl)
    RelativeLayout share_rl;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @BindView(R.id.screen_img)
    ImageView screen_img;

    // 工具栏
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Read once from the launching intent; it is null when the extra is absent, and null never
     * equals autoshare.
     */
    private String autoShareExtra;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_share;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    @Override
    protected void loadData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
        toolbar.setLogoDescription(R.string.screenshot_sharing);
        toolbar.setTitle(R.string.screenshot_sharing);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // "autoshare" (the reader's share action) shares the picture as soon as it is shown.
        autoShareExtra= getIntent().getStringExtra("nove_two_screenshar_auto_share");
        RequestOptions requestOptions=new RequestOptions();
        // Both caches are skipped because the file name never changes, so each visit reads the
        // file's current contents rather than an earlier picture.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        requestOptions.skipMemoryCache(true);
        Glide.with(this)
                .load(new File(FileUtils.getStorageDirPath(this), "screenshot.png")).apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        screen_img.setImageDrawable(drawable);
                        // Posting defers the share to a later turn of the UI thread, after the
                        // drawable has been set.
                        screen_img.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("autoshare".equals(autoShareExtra)) onShareClick();
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.save_rl)
    public void onSaveClick(){
        // A null Uri means the capture or the write failed, and the toast reports it;
        // presenter.stop runs either way.
        Uri uri= saveBitmap(captureScrollView(screen_shot_rl),true);
        if (uri==null){
            Toast.makeText(this, getResources().getString(R.string.save_erro), Toast.LENGTH_LONG).show();
        }
        presenter.stop();
    }

    @OnClick(R.id.share_rl)
    public void onShareClick(){
        // The share passes notify as false, so there is no media scan and no saved toast.
        // shareImage returns false only for a null Uri.
        boolean result=shareImage(this, saveBitmap(captureScrollView(screen_shot_rl),false), "");
        if (!result){
            Toast.makeText(this, getResources().getString(R.string.share_erro), Toast.LENGTH_LONG).show();
        }
        presenter.start();
    }

    private Bitmap captureScrollView(ScrollView scrollView) {
        if (scrollView == null) {
            return null;
        }
        int h = 0;
        Bitmap bitmap = null;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // h adds up the heights of the direct children; a ScrollView holds a single child, its
            // whole content, so h can exceed the visible height.
            h += scrollView.getChildAt(i).getHeight();
            // Each child gets a fixed background color before drawing, and it keeps that color
            // afterwards.
            scrollView.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.capter_circle_line));
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        // RGB_565 uses 2 bytes a pixel and has no alpha: 1080 by 2000 px is 4,320,000 bytes.
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public Uri saveBitmap(Bitmap bitmap,boolean notify) {
        Uri uri =null;
        if (bitmap==null){
            return null;
        }
        try {

            // This is a separate file from screenshot.png, so saving or sharing never overwrites
            // the source that loadData reads.
            String path= FileUtils.getStorageDirPath(this)+"screenshot2.png";
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            boolean success=bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            uri=Uri.fromFile(file);
            if (notify){
                // 保存的时候，最好通知一下系统，避免生成了文件系统却没有录入。
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
                ScreenShareActivity.this.getApplicationContext().sendBroadcast(intent);
                Toast toast=Toast.makeText(this, getResources().getString(R.string.save_complete), Toast.LENGTH_LONG);

                toast.show();
            }
            LogUtils.debugTag("a7888","存储完成");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  uri;
    }

    public boolean shareImage(Context context, Uri imgPath, String shareText) {
        if (imgPath==null){
            return false;
        }
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The picture goes in EXTRA_STREAM with a generic image type, and the chooser title is
        // shareText, which is empty when called from onShareClick.
        intent.putExtra(Intent.EXTRA_STREAM, imgPath);
        intent.setType("image/*");
        context.startActivity(Intent.createChooser(intent, shareText));
        return true;
    }

    @Override
    public Context provideContext() {
        return this;
    }

}
