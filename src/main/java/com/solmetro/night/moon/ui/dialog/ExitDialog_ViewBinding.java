/*
 * Wires ExitDialog's cancel and ok views, found under the given root view, to its single
 * onClickView method. It keeps both views so that unbind can detach their listeners later.
 */
package com.solmetro.night.moon.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class ExitDialog_ViewBinding implements Unbinder {
    private ExitDialog target;

    private View cancelView;

    private View okView;

    @UiThread
    public ExitDialog_ViewBinding(final ExitDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the text names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickView'");
        cancelView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on ok
        // does not run onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ok, "method 'onClickView'");
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works only once: target is cleared first, so a second call throws instead of
        // touching views that are already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
