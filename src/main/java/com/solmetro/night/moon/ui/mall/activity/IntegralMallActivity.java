/*
 * Runs the credits screen, where users earn credits by watching rewarded videos or sharing a link
 * through Facebook, and move on to the exchange or check-in screens. loadData fills the labels and
 * registers the login, share and rewarded-video callbacks. onStart adds an ad-state listener that
 * switches the go button between loading and ready, and onDestroy removes both ad listeners. Each
 * reward adds to the stored "CREDITS" preference, reports the amount to the presenter and shows a
 * success dialog. The go button's text doubles as the loaded flag that onViewClicked reads before
 * showing a video.
 */
package com.solmetro.night.moon.ui.mall.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvelio.adsplugin.ads.AdManager;
import com.welvelio.adsplugin.ads.AdSource;
import com.welvelio.adsplugin.ads.listener.AdListener;
import com.welvelio.adsplugin.ads.listener.AdStateListener;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.solmetro.night.moon.ads.AppConfig;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.IntegralMallView;
import com.solmetro.night.moon.presenter.CreditsUpdatePresenter;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.novel.lightmusic.R;

import java.util.Random;

public class IntegralMallActivity extends BaseActivity<CreditsUpdatePresenter> implements IntegralMallView {
    @BindView(R.id.tv_go)
    TextView mTvGo;
    @BindView(R.id.tv_credits)
    TextView mTvCredits;
    @BindView(R.id.login_button)
    LoginButton loginButton;
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_video_add_credits)
    TextView tv_video_add_credits;
    @BindView(R.id.tv_share_add_credits)
    TextView tv_share_add_credits;
    /**
     * Created in loadData and shared by the login button and the share dialog. onActivityResult
     * passes results into it, which is how either callback gets invoked.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_mall;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void initViews() {
        createComponent().inject(this);
    }

    /*******
     * facebook start
     ********/

    private boolean isLoggedIn() {
        // An active token is not enough on its own: it must also carry at least one granted
        // permission, otherwise the login button stays visible.
        return AccessToken.isCurrentAccessTokenActive() && !AccessToken.getCurrentAccessToken().getPermissions().isEmpty();
    }

    @Override
    protected void loadData() {
        //如果facebook已经登陆过，隐藏登陆按钮，显示分享按钮
        if (isLoggedIn()){
            loginButton.setVisibility(View.GONE);
            mTvShare.setVisibility(View.VISIBLE);
        }

        //ad credit
        String rewardAdCreditRange = AppConfig.getRewardAdCredits();
        // The config is expected as "min,max". For example, "20,40" fills the label's two
        // placeholders with the texts 20 and 40; nothing is parsed here.
        String[] rewardAdCredits = rewardAdCreditRange.split(",");
        tv_video_add_credits.setText(String.format(getResources().getString(R.string.add_20_40_credits), rewardAdCredits[0], rewardAdCredits[1]));
        // share credit
        tv_share_add_credits.setText(String.format(getResources().getString(R.string.each_of_your_friend),AppConfig.getShareCredits()+""));
        // credit number
        mTvCredits.setText(PreferenceUtils.getInt("CREDITS", 0) + "");

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Only the email read permission is requested, and this is what gives isLoggedIn a
        // non-empty permission set on later visits.
        loginButton.setReadPermissions("email");
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A successful login produces the same button state that isLoggedIn gives at
                // startup.
                loginButton.setVisibility(View.GONE);
                mTvShare.setVisibility(View.VISIBLE);
                Toast.makeText(IntegralMallActivity.this, getResources().getString(R.string.login_sucess), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(IntegralMallActivity.this, getResources().getString(R.string.login_erro), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(IntegralMallActivity.this, getResources().getString(R.string.login_erro), Toast.LENGTH_SHORT).show();
            }
        });

        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // The share amount is added to the stored total, which onResume later shows. The
                // same amount is then reported to the presenter separately.
                PreferenceUtils.putInt("CREDITS", PreferenceUtils.getInt("CREDITS", 0) + AppConfig.getShareCredits());
                presenter.updateCredits(AppConfig.getShareCredits());
                // 添加成功对话框
                CheckInSucessDialogFragment dialog = CheckInSucessDialogFragment.newInstance(AppConfig.getShareCredits());
                CheckInSucessDialogFragment.showDialog(IntegralMallActivity.this, dialog, "Exit");
            }

            // Cancelled or failed shares grant nothing.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });

        //loading
        if (!AdManager.getInstance(this).isRewardedVideoLoaded()) {
            AdManager.getInstance(this).loadRewardedVideo();
            mTvGo.setText(getResources().getString(R.string.loading));
            mTvGo.setBackgroundResource(R.drawable.bg_loading_button);
        }

        // reward video watched: load the next one and grant random credits
        AdManager.getInstance(getApplicationContext()).setRewardedVideoListener(new AdListener() {
            @Override
            public void onRewarded() {
                // The watched video is used up, so the button goes back to loading while the next
                // one loads.
                mTvGo.setText(getResources().getString(R.string.loading));
                mTvGo.setBackgroundResource(R.drawable.bg_loading_button);
                AdManager.getInstance(IntegralMallActivity.this).loadRewardedVideo();
                Random random = new Random();
                String rewardAdCreditRange = AppConfig.getRewardAdCredits();
                String[] rewardAdCredits = rewardAdCreditRange.split(",");
                // The amount is drawn uniformly from min to max inclusive. With "20,40",
                // nextInt(21) yields 0 to 20, and adding 20 gives 20 to 40.
                int credits = random.nextInt((Integer.parseInt(rewardAdCredits[1]) - Integer.parseInt(rewardAdCredits[0])) + 1) + Integer.parseInt(rewardAdCredits[0]);
                PreferenceUtils.putInt("CREDITS", PreferenceUtils.getInt("CREDITS", 0) + credits);
                presenter.updateCredits(credits);
                // 添加成功对话框
                CheckInSucessDialogFragment dialog = CheckInSucessDialogFragment.newInstance(credits);
                CheckInSucessDialogFragment.showDialog(IntegralMallActivity.this, dialog, "Exit");
            }
        });

        AnalyticsHelper.getInstance(this).trackEvent("IntegralMallActivity", "进入IntegralMallActivity");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Set on every onStart, replacing whatever state listener was there before. onDestroy
        // clears it.
        AdManager.getInstance(this).setAdStateListener(new AdStateListener(){
            @Override
            public void onAdLoaded(AdSource adSource, int errorCode) {
                super.onAdLoaded(adSource, errorCode);
                // rewarded video ready: switch the visible button back to "go"
                if (adSource.getType() == AdSource.TYPE_REWARDED_VIDEO && mTvGo!=null && mTvGo.getVisibility()==View.VISIBLE) {
                    mTvGo.setText(getResources().getString(R.string.go));
                    mTvGo.setBackgroundResource(R.drawable.bg_go_button);
                }
            }

            @Override
            public void onAdLoadFailed(AdSource adSource, int errorCode, String msg) {
                super.onAdLoadFailed(adSource, errorCode, msg);
                // load the reward video again
                if (adSource.getType() == AdSource.TYPE_REWARDED_VIDEO) {
                    // Each rewarded-video failure triggers an immediate new load. Failures of
                    // other ad types are ignored here.
                    AdManager.getInstance(IntegralMallActivity.this).loadRewardedVideo();
                }
            }
        });
    }


    @OnClick({R.id.iv_close, R.id.tv_exchange, R.id.tv_checkin, R.id.tv_share, R.id.tv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                AnalyticsHelper.getInstance(this).trackEvent("IntegralMallActivity", "点击close");
                finish();
                break;
            case R.id.tv_exchange:
                //兑换
                startActivity(new Intent(this, ExchangeNovelActivity.class));
                AnalyticsHelper.getInstance(this).trackEvent("IntegralMallActivity", "exchange");
                finish();
                break;
            case R.id.tv_checkin:
                //checkin
                AnalyticsHelper.getInstance(this).trackEvent("IntegralMallActivity", "checkin");
                startActivity(new Intent(this, DailyCheckActivity.class));
                break;
            case R.id.tv_share:
                //分享
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    Resources resources = getResources();
                    String uri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                            resources.getResourcePackageName(R.mipmap.main_bg) + '/' +
                            resources.getResourceTypeName(R.mipmap.main_bg) + '/' +
                            resources.getResourceEntryName(R.mipmap.main_bg);
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle("good night")
                            .setContentDescription("Good night")
                            .setImageUrl(Uri.parse(uri))
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))
                            .build();
                    // The share result comes back through onActivityResult and callbackManager to
                    // the share callback registered in loadData.
                    shareDialog.show(content, ShareDialog.Mode.NATIVE);
                }
                break;
            case R.id.tv_go:
                // While the text reads loading, no video is ready, so the tap is ignored.
                if (mTvGo.getText().equals(getResources().getString(R.string.loading))) {
                    return;
                } else {
                    AdManager.getInstance(this).showRewardedVideo();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //credit number
        mTvCredits.setText(PreferenceUtils.getInt("CREDITS", 0) + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ad manager outlives this screen, so the listeners set above are let go with it.
        AdManager.getInstance(this).setRewardedVideoListener(null);
        AdManager.getInstance(this).setAdStateListener(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forward, neither the login nor the share callback would fire. It relies on
        // loadData having already created callbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
