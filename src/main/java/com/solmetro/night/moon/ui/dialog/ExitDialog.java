/*
 * Confirms leaving the app: a dialog fragment whose cancel button only dismisses it and whose ok
 * button dismisses it and then finishes the hosting activity. Clicks reach onClickView through the
 * generated ExitDialog_ViewBinding, and the static showDialog adds any such dialog fragment to an
 * activity's fragment manager under a tag.
 */
package com.solmetro.night.moon.ui.dialog;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.solmetro.night.moon.base.SimpleActivity;
import com.solmetro.night.moon.base.SimpleDialogFragment;
import com.novel.lightmusic.R;

public class ExitDialog extends SimpleDialogFragment {
    public static ExitDialog newInstance() {
        return new ExitDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exit;
    }

    @Override
    protected void initViews() {

    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                dismiss();
                // getActivity() still returns the host here because dismiss() only schedules the
                // fragment's removal.
                getActivity().finish();
                break;
        }
    }

    public static void showDialog(SimpleActivity simpleActivity, SimpleDialogFragment simpleDialogFragment, String tag) {
        FragmentTransaction transaction = simpleActivity.getSupportFragmentManager().beginTransaction();

                transaction.add(simpleDialogFragment, tag);

                // Committing with state loss allowed lets the add go through even after the
                // activity has saved its state, at the cost that the dialog may not be restored.
                transaction.commitAllowingStateLoss();
    }
}
