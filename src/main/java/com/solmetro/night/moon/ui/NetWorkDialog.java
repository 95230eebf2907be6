/*
 * Shows a dialog that reports a lost network connection, with a close icon and a link that opens
 * the system wireless settings. The message comes from a string resource with its first 24
 * characters in red, and both controls dismiss the dialog.
 */
package com.solmetro.night.moon.ui;

import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.novel.lightmusic.R;

public class NetWorkDialog extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_net_work, container, false);
        ImageView close = view.findViewById(R.id.close);
        TextView tv_network = view.findViewById(R.id.tv_network);
        TextView tv_go_to_set = view.findViewById(R.id.tv_go_to_set);
        String content = getResources().getString(R.string.network_disconnected);
        SpannableStringBuilder sp = new SpannableStringBuilder(content);
        // The red span covers characters 0 to 23 (end exclusive), so the string resource needs at
        // least 24 characters.
        sp.setSpan(new ForegroundColorSpan(Color.RED), 0, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_network.setText(sp);
        close.setOnClickListener(v -> {
            dismiss();
        });
        tv_go_to_set.setOnClickListener(v -> {
            Intent intent ;
            // Above API 10 the wireless settings action is used; older devices get an explicit
            // component in the system settings package.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                intent= new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            } else {
                intent = new Intent();
                ComponentName component = new ComponentName("com.android.settings",
                        "com.android.settings.WirelessSettings");
                intent.setComponent(component);
            }
            startActivity(intent);
            // Dismiss runs after startActivity, so the dialog is gone when the user returns.
            dismiss();
        });
        return view;
    }
}
