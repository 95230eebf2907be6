/*
 * Shows a cache-cleaning screen: it reads the cache size in bytes passed in the intent, displays
 * it, spins two images, counts the displayed number down to zero, and closes itself with RESULT_OK
 * after five seconds. CacheCleaner.clean runs once the animations have started, and the numbers on
 * screen come only from the intent extra. When the countdown ends FullScreenAds.showFullScreenAd
 * is called. PersonCenterFragment, which launches this screen, resets its cache label on the
 * RESULT_OK result.
 */
package com.solmetro.night.moon.ui.personalcenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvelio.adsplugin.ads.activity.AdAwareActivity;
import com.solmetro.night.moon.ads.FullScreenAds;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.CacheCleaner;
import com.solmetro.night.moon.utils.FileUtils;
import com.novel.lightmusic.R;

public class CleanActivity extends AppCompatActivity implements AdAwareActivity {

    /**
     * Log tag, taken from the runtime class's simple name.
     */
    private String tag = getClass().getSimpleName();
    /**
     * cacheSizeText is the formatted size shown first; cacheSizeNumber is the fixed-format number
     * that the countdown parses and scales.
     */
    private String cacheSizeText;
    private String cacheSizeNumber;
    @BindView(R.id.iv_scan_fan)
    ImageView mIvScanFan;
    @BindView(R.id.iv_progress)
    ImageView mIvProgress;
    @BindView(R.id.tv_clean_size)
    TextView mTvCleanSize;
    @BindView(R.id.tv_clean_unit)
    TextView mTvCleanUnit;
    @BindView(R.id.fl_header)
    FrameLayout mFlHeader;
    @BindView(R.id.tv_scan_finish_rate)
    TextView mTvScanFinishRate;
    @BindView(R.id.rl_root_layout)
    RelativeLayout mRlRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);
        ButterKnife.bind(this);
        startCleaning();
        CacheCleaner.clean();
    }

    /**
     * Left empty so the back button does nothing; the screen closes only through the delayed
     * finish posted in startCleaning.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returning false tells the ad-aware activity contract that plugin ads are not allowed on this
     * screen.
     */
    @Override
    public boolean allowsPluginAds() {
        return false;
    }

    protected void startCleaning() {
        AnalyticsHelper.getInstance(this)
                .trackEvent("show_activity","cleaning_activity");
        // A missing extra gives 0 bytes.
        long cacheBytes = getIntent().getLongExtra("cache_size", 0);
        // A formatting failure is logged and leaves the text views as the layout defines them, so
        // the animations below still start.
        try {
            cacheSizeText = String.valueOf(FileUtils.formatFileSize(cacheBytes));
            cacheSizeNumber = String.valueOf(FileUtils.formatFileSizeFixed(cacheBytes));
            mTvCleanUnit.setText(FileUtils.getSizeUnit(cacheBytes)+" | trash");
            mTvCleanSize.setText(cacheSizeText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pivot sits at half the view's own width and height, so the image spins about its
        // centre at one turn per second, at constant speed, forever.
        RotateAnimation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(1000);
        rotateAnim.setRepeatMode(Animation.RESTART);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        mIvScanFan.startAnimation(rotateAnim);
        RotateAnimation progressRotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        progressRotateAnim.setDuration(1000);
        progressRotateAnim.setRepeatMode(Animation.RESTART);
        progressRotateAnim.setRepeatCount(Animation.INFINITE);
        progressRotateAnim.setInterpolator(new LinearInterpolator());
        mIvProgress.startAnimation(progressRotateAnim);
        // Posted on the fan view, the finish runs 5000 ms after start, which is later than the 200
        // ms delay plus the 2000 ms countdown, so the count reaches zero before the screen closes.
        mIvScanFan.postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, 5000);

        // Animates a percentage from 100 to 0, and each frame shows that share of the parsed size.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(100, 0);
        valueAnimator.setStartDelay(200);
        valueAnimator.setTarget(mTvCleanSize);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                FullScreenAds.showFullScreenAd();

            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {


            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rateValue = (float) animation.getAnimatedValue();
                Log.d(tag, "onAnimationUpdate: "+cacheSizeNumber);
                cacheSizeText.replace(',','.');
                // Example: cacheSizeNumber "12.50" at rate 50 gives 50 * 12.5 / 100 = 6.25, shown
                // as "6.25"; the comma flag adds grouping, so 1234.5 shows as "1,234.50" in an
                // English locale.
                mTvCleanSize.setText(String.format("%1$,.2f",(rateValue*Double.valueOf(cacheSizeNumber))/100));
            }
        });
        valueAnimator.start();
    }

}
