/*
 * Makes an activity's status bar translucent so the window draws beneath it. It then sets
 * fitsSystemWindows on the content view's first child, which pads that child clear of the bar. Any
 * failure is logged and ignored.
 */
package com.solmetro.night.moon.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Description: 设置透明状态栏
 */

public class StatusBarUtils {

    public static void setStatusBarTransparent(Activity activity) {
        try {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
            View mChildView = mContentView.getChildAt(0);
            // A content view with no children skips the padding step.
            if (mChildView != null) {
                //注意如果做了页面缩进那么就不要设置这个，如果没有做的话那么就进行设置
                mChildView.setFitsSystemWindows(true);
            }
        } catch (Exception e) {
            Log.e("stautsbarutils", "setColor: 本次设置失败");
            e.printStackTrace();
        }
    }
}
