/*
 * Connects an AudioRecodActivity to its layout. Each annotated field is looked up by id in the
 * source view and cast to its type, and the send, cancel and close views get debouncing click
 * listeners that call the matching handler methods. The three clickable views are kept in fields
 * so that unbind can detach their listeners later. unbind may run only once; it clears every bound
 * field on the activity, removes the listeners and drops its own reference to the target.
 */
package com.solmetro.night.moon.ui.AudioRecodActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solmetro.night.moon.view.record.LineWaveVoiceView;
import com.solmetro.night.moon.view.record.RecordAudioView;
import com.novel.lightmusic.R;

public class AudioRecodActivity_ViewBinding implements Unbinder {
  private AudioRecodActivity target;

  private View sendButtonView;
  private View cancelButtonView;
  private View closeButtonView;

  @UiThread
  public AudioRecodActivity_ViewBinding(final AudioRecodActivity target, View source) {
    this.target = target;

    View view;
    // The text argument names the field for the error raised when the id is absent or the view has
    // another type.
    target.mRecordAudioView = Utils.findRequiredViewAsType(source, R.id.iv_recording, "field 'mRecordAudioView'", RecordAudioView.class);
    target.record_tips = Utils.findRequiredViewAsType(source, R.id.record_tips, "field 'record_tips'", TextView.class);
    target.mLineWaveVoiceView = Utils.findRequiredViewAsType(source, R.id.horvoiceview, "field 'mLineWaveVoiceView'", LineWaveVoiceView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottom_ll'", LinearLayout.class);
    // For a clickable view the lookup is done once, and that same view is cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.send_button, "field 'send_button' and method 'onSendClick'");
    target.send_button = Utils.castView(view, R.id.send_button, "field 'send_button'", TextView.class);
    sendButtonView = view;
    // A debouncing listener collapses rapid repeated taps into a single onSendClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle_button, "field 'cancle_button' and method 'onCancelClick'");
    target.cancle_button = Utils.castView(view, R.id.cancle_button, "field 'cancle_button'", TextView.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    target.wave_img_rl = Utils.findRequiredViewAsType(source, R.id.wave_img_rl, "field 'wave_img_rl'", RelativeLayout.class);
    target.wave_rl = Utils.findRequiredViewAsType(source, R.id.wave_rl, "field 'wave_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecodActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecordAudioView = null;
    target.record_tips = null;
    target.mLineWaveVoiceView = null;
    target.bottom_ll = null;
    target.send_button = null;
    target.cancle_button = null;
    target.close = null;
    target.wave_img_rl = null;
    target.wave_rl = null;

    // The listeners are removed so the views no longer hold the handlers, which reference the
    // activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
