package com.solmetro.night.moon.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Dialog whose content is inflated from getLayoutId() and bound; initViews() then fills it.
 */
public abstract class SimpleDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initViews(), so subclasses can use the bound fields there.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Adds the dialog with commitAllowingStateLoss, so showing it after onSaveInstanceState does not
     * throw.
     */
    public static void showDialog(SimpleActivity simpleActivity, SimpleDialogFragment simpleDialogFragment, String tag) {
        FragmentTransaction beginTransaction = simpleActivity.getSupportFragmentManager().beginTransaction();
        // Added without a container view, as DialogFragment expects; the tag lets the fragment
        // manager find it again.
        beginTransaction.add(simpleDialogFragment, tag);
        // If the activity's state was already saved, this addition can be lost when that state is
        // restored.
        beginTransaction.commitAllowingStateLoss();
    }
}
