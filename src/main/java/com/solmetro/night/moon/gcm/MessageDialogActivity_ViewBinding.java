/*
 * Butter Knife binder for MessageDialogActivity: the constructor fills the activity's two view
 * fields from the given root view, and unbind clears them again.
 */
package com.solmetro.night.moon.gcm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.novel.lightmusic.R;

public class MessageDialogActivity_ViewBinding implements Unbinder {
    private MessageDialogActivity activity;

    @UiThread
    public MessageDialogActivity_ViewBinding(MessageDialogActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type, so a layout change surfaces here.
        activity.tvClickToView = Utils.findRequiredViewAsType(source, R.id.tv_click_to_view, "field 'tvClickToView'", TextView.class);
        activity.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDialogActivity target = this.activity;
        // A second unbind call throws, because the first one sets activity to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.tvClickToView = null;
        target.ivClose = null;
    }
}
