/*
 * Shows a seven-day check-in streak. The streak length, last check-in time and credit balance come
 * from preferences, and the credits for each day come from a comma-separated config string.
 * loadData fills the day arrays, labels each day with its credits, dims the button if
 * DateUtils.isDateOnOrBefore accepts the last check-in time, and ticks the days already taken. A
 * click on the undimmed button extends the streak, adds that day's credits both locally and
 * through the presenter, and opens CheckInSucessDialogFragment. The button's alpha is the shared
 * "already checked in" flag between loadData and the click handler.
 */
package com.solmetro.night.moon.ui.mall.activity;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.ads.AppConfig;
import com.solmetro.night.moon.base.BaseActivity;
import com.solmetro.night.moon.contract.DailyCheckView;
import com.solmetro.night.moon.presenter.CreditsPresenter;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.DateUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.novel.lightmusic.R;

public class DailyCheckActivity extends BaseActivity<CreditsPresenter> implements DailyCheckView {

	@BindView(R.id.check_in)
	TextView checkIn;
	@BindView(R.id.iv_head)
	ImageView ivHead;
	@BindView(R.id.cb_day1)
	CheckBox cbDay1;
	@BindView(R.id.tv_day1)
	TextView tvDay1;
	@BindView(R.id.cb_day2)
	CheckBox cbDay2;
	@BindView(R.id.tv_day2)
	TextView tvDay2;
	@BindView(R.id.cb_day3)
	CheckBox cbDay3;
	@BindView(R.id.tv_day3)
	TextView tvDay3;
	@BindView(R.id.cb_day4)
	CheckBox cbDay4;
	@BindView(R.id.tv_day4)
	TextView tvDay4;
	@BindView(R.id.cb_day5)
	CheckBox cbDay5;
	@BindView(R.id.tv_day5)
	TextView tvDay5;
	@BindView(R.id.cb_day6)
	CheckBox cbDay6;
	@BindView(R.id.tv_day6)
	TextView tvDay6;
	@BindView(R.id.cb_day7)
	CheckBox cbDay7;
	@BindView(R.id.tv_day7)
	TextView tvDay7;
	@BindView(R.id.tv_day1_credits)
	TextView tvDay1Credits;
	@BindView(R.id.tv_day2_credits)
	TextView tvDay2Credits;
	@BindView(R.id.tv_day3_credits)
	TextView tvDay3Credits;
	@BindView(R.id.tv_day4_credits)
	TextView tvDay4Credits;
	@BindView(R.id.tv_day5_credits)
	TextView tvDay5Credits;
	@BindView(R.id.tv_day6_credits)
	TextView tvDay6Credits;
	@BindView(R.id.tv_day7_credits)
	TextView tvDay7Credits;

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void initViews() {
		createComponent().inject(this);
	}

	/**
	 * Index i holds day i+1. These arrays stay all-null until loadData fills them, so nothing may
	 * index them earlier.
	 */
	CheckBox[] checkBoxes = new CheckBox[7];
	TextView[] dayTexts = new TextView[7];
	/**
	 * Needs at least seven entries, or the label lines in loadData throw
	 * ArrayIndexOutOfBoundsException. The click handler calls Integer.parseInt on each entry, so
	 * an entry that is not an integer throws there.
	 */
	String[] creditsList;

	@Override
	protected void loadData() {
		// A count above 7 would overrun the seven-element arrays in the tick loop, so it is reset
		// before anything reads it.
		if (PreferenceUtils.getInt("check_in_count", 0) > 7) {
			PreferenceUtils.putInt("check_in_count", 0);
		}
		checkBoxes[0] = cbDay1;
		checkBoxes[1] = cbDay2;
		checkBoxes[2] = cbDay3;
		checkBoxes[3] = cbDay4;
		checkBoxes[4] = cbDay5;
		checkBoxes[5] = cbDay6;
		checkBoxes[6] = cbDay7;
		dayTexts[0] = tvDay1;
		dayTexts[1] = tvDay2;
		dayTexts[2] = tvDay3;
		dayTexts[3] = tvDay4;
		dayTexts[4] = tvDay5;
		dayTexts[5] = tvDay6;
		dayTexts[6] = tvDay7;
		creditsList = AppConfig.getCheckinCredits().split(",");
		tvDay1Credits.setText(creditsList[0] + " " + getResources().getString(R.string.credits));
		tvDay2Credits.setText(creditsList[1] + " " + getResources().getString(R.string.credits));
		tvDay3Credits.setText(creditsList[2] + " " + getResources().getString(R.string.credits));
		tvDay4Credits.setText(creditsList[3] + " " + getResources().getString(R.string.credits));
		tvDay5Credits.setText(creditsList[4] + " " + getResources().getString(R.string.credits));
		tvDay6Credits.setText(creditsList[5] + " " + getResources().getString(R.string.credits));
		tvDay7Credits.setText(creditsList[6] + " " + getResources().getString(R.string.credits));

		// A missing last check-in time reads as 0L.
		boolean checkedToday = DateUtils
				.isDateOnOrBefore(PreferenceUtils.getLong("last_check_in_time", 0L), System.currentTimeMillis());
		if (checkedToday) {
			checkIn.setAlpha(0.5f);
		}
		//如果没签到且7天连签已经是完结撒花了，清空
		if (PreferenceUtils.getInt("check_in_count", 0) >= 7 && !checkedToday) {
			PreferenceUtils.putInt("check_in_count", 0);
		}
		int checkedDays = PreferenceUtils.getInt("check_in_count", 0);
		// For example, a count of 3 ticks boxes 0 to 2 and brightens days 1 to 3.
		for (int i = 0; i < checkedDays; i++) {
			checkBoxes[i].setChecked(true);
			dayTexts[i].setAlpha(1.0f);
		}
		AnalyticsHelper.getInstance(this).trackEvent("DailyCheckActivity", "进入DailyCheckActivity");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_check_in;
	}

	@OnClick({R.id.check_in, R.id.iv_close})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.check_in:
			// a dimmed button means the check-in is already done
			if (checkIn.getAlpha() < 1f)
				return;
			AnalyticsHelper.getInstance(this).trackEvent("DailyCheckActivity", "点击checkin");
			// The count is written first, and each later line reads it back and subtracts 1 to get
			// the index of the day just earned. For example, 2 becomes 3, which gives index 2, the
			// third day's credits.
			PreferenceUtils.putInt("check_in_count", PreferenceUtils.getInt("check_in_count", 0) + 1);
			PreferenceUtils.putLong("last_check_in_time", System.currentTimeMillis());
			// The same day's amount is added to the stored CREDITS here and also passed to
			// presenter.updateCredits.
			PreferenceUtils.putInt("CREDITS", PreferenceUtils.getInt("CREDITS", 0) +
					Integer.parseInt(creditsList[PreferenceUtils.getInt("check_in_count", 0) - 1]));
			presenter.updateCredits(Integer.parseInt(creditsList[PreferenceUtils.getInt("check_in_count", 0) - 1]));
			checkBoxes[PreferenceUtils.getInt("check_in_count", 0) - 1].setChecked(true);
			dayTexts[PreferenceUtils.getInt("check_in_count", 0) - 1].setAlpha(1.0f);
			// Dimming the button makes the guard above ignore further clicks until loadData runs
			// again.
			checkIn.setAlpha(.5f);
			// The amount shown is the same entry that was just credited.
			CheckInSucessDialogFragment.showDialog(this, CheckInSucessDialogFragment
					.newInstance(Integer.parseInt(creditsList[PreferenceUtils.getInt("check_in_count", 0) - 1])), "Exit");

			break;
		case R.id.iv_close:
			AnalyticsHelper.getInstance(this).trackEvent("DailyCheckActivity", "点击close");
			finish();
			break;
		}
	}
}
