/*
 * Shows the credits just earned from a check-in, with a close button. newInstance puts the amount
 * into the fragment arguments, initViews formats it into the check_in_to_get string and logs an
 * entry event, and the close click logs a second event before dismissing.
 */
package com.solmetro.night.moon.ui.mall.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmetro.night.moon.base.SimpleDialogFragment;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.novel.lightmusic.R;

public class CheckInSucessDialogFragment extends SimpleDialogFragment {
	@BindView(R.id.tv_get_credits)
	TextView tvGetCredits;


	/**
	 * The credit count travels in the arguments under "get_credits", so it survives re-creation of the
	 * fragment. initViews reads it back from there.
	 */
	public static CheckInSucessDialogFragment newInstance(int credits) {
		CheckInSucessDialogFragment fragment = new CheckInSucessDialogFragment();
		Bundle bundle = new Bundle();
		// The key must match the one initViews reads, or the dialog falls back to 0 credits.
		bundle.putInt("get_credits", credits);
		fragment.setArguments(bundle);
		return fragment;
	}


	@OnClick(R.id.iv_close)
	public void onViewClicked() {
		AnalyticsHelper.getInstance(getContext()).trackEvent("CheckInSucessActivity", "点击close");
		this.dismiss();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_checkin_sucess;
	}

	@Override
	protected void initViews() {
		// A fragment built without newInstance has no arguments, so the text stays as laid out and
		// no entry event is logged.
		if (getArguments()!=null){
			int credits=getArguments().getInt("get_credits",0);
			// credits is passed as a String, so check_in_to_get must use a string placeholder such
			// as %s; a %d would make String.format throw IllegalFormatConversionException.
			tvGetCredits.setText(String.format(getResources().getString(R.string.check_in_to_get),credits+""));
			AnalyticsHelper.getInstance(getActivity()).trackEvent("CheckInSucessActivity", "进入CheckInSucessActivity");
		}

	}

}
