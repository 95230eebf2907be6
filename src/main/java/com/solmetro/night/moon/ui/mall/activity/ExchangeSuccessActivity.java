/*
 * Shows a confirmation screen after an exchange. initData fills in a rich-text message and fades
 * in the background view, and it logs an analytics event. Both the close and the OK buttons log
 * their own event and then end the screen through finish, which adds a custom exit animation.
 */
package com.solmetro.night.moon.ui.mall.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.base.SimpleActivity;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.novel.lightmusic.R;

public class ExchangeSuccessActivity extends SimpleActivity {
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.tv_success)
    TextView tvSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Html.fromHtml lets markup inside the string resource show as styled text instead of
        // literal tags.
        tvSuccess.setText(Html.fromHtml(getResources().getString(R.string.you_have_successfully)));
        //实现alpha渐变效果
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvBg,"alpha",0f,1f);
        // The fade from alpha 0 to 1 waits 200 ms and then runs for 200 ms, so the background is
        // fully visible about 400 ms after initData.
        objectAnimator.setStartDelay(200);
        objectAnimator.setDuration(200);
        objectAnimator.start();
        AnalyticsHelper.getInstance(this).trackEvent("ExchangeSuccessActivity", "进入ExchangeSuccessActivity");
    }

    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                AnalyticsHelper.getInstance(this).trackEvent("ExchangeSuccessActivity", "点击close");
                finish();
                break;
            case R.id.tv_ok:
                AnalyticsHelper.getInstance(this).trackEvent("ExchangeSuccessActivity", "点击OK");
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This must come after super.finish. Enter animation 0 means the screen underneath appears
        // without animation. Both click paths end here, so close and OK share the same exit.
        overridePendingTransition(0,R.anim.exchange_success_activity_out);
    }
}
