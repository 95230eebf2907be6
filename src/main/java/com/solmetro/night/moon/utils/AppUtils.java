/*
 * Static helpers for Android screens: they check whether a network is active, whether the screen
 * is on and past the keyguard, and whether a named activity is at the top of the running task.
 * They also restyle a TabLayout's tabs through reflection and open a share chooser with text
 * promoting the app. The methods share no state. isScreenUnlocked reads system services through
 * MyApplication.getInstance(), setTabMargins sizes through the system Resources, and the rest use
 * the Context passed in.
 */
package com.solmetro.night.moon.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solmetro.night.moon.app.MyApplication;
import com.novel.lightmusic.R;

import java.lang.reflect.Field;
import java.util.List;

public class AppUtils {

	/**
	 * Returns true only when an active network exists and is connected or still connecting.
	 */
	public static boolean isNetworkConnected(Context context) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) context
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络连接管理的对象
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isConnectedOrConnecting()) {

			return true;
		}
		return false;
	}

	/**
	 * Reads the private TabLayout field "slidingTabIndicator" (support 28's name for the tab strip)
	 * by reflection. If the field is missing,
	 * tabStrip stays null and the next line throws. leftDp and rightDp are left and right margins in dp.
	 */
	public static void setTabMargins(TabLayout tabLayout, int leftDp, int rightDp) {
		Class<?> tabLayoutClass = tabLayout.getClass();
		Field tabStrip = null;
		try {
			tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		tabStrip.setAccessible(true);
		LinearLayout ll_tab = null;
		try {
			ll_tab = (LinearLayout) tabStrip.get(tabLayout);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Converts dp to pixels with the system display metrics, and the int cast truncates: at
		// density 1.5, 5 dp gives 7.5, which becomes 7 px.
		int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDp,
			Resources.getSystem().getDisplayMetrics());
		int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDp,
			Resources.getSystem().getDisplayMetrics());

		for (int i = 0; i < ll_tab.getChildCount(); i++) {
			View child = ll_tab.getChildAt(i);
			child.setPadding(0, 0, 0, 0);
			// Width 0 with weight 1 gives every tab an equal share of the strip. These params
			// replace whatever the tab had, and padding was cleared just above, so only the
			// margins space the tabs.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = left;
			params.rightMargin = right;
			child.setLayoutParams(params);
			child.invalidate();
		}
	}

	/**
	 * 判断当前屏幕是否开锁
	 */
	public static boolean isScreenUnlocked() {
		boolean isUnlocked = false;
		PowerManager powerManager = (PowerManager) MyApplication.getInstance()
		                                                        .getSystemService(Context.POWER_SERVICE);
		// isInteractive is used on API 20 and up and isScreenOn below it; both report only whether
		// the screen is on, not whether it is unlocked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && null != powerManager) {
			isUnlocked = powerManager.isInteractive();
		} else {
			assert null != powerManager;
			isUnlocked = powerManager.isScreenOn();
		}
		KeyguardManager keyguardManager = (KeyguardManager) MyApplication.getInstance()
		                                                                 .getSystemService(
			                                                                 Context.KEYGUARD_SERVICE);
		assert null != keyguardManager;
		// The screen must be on and the keyguard must not be restricting input; if either
		// condition fails, the result is false.
		if (keyguardManager.inKeyguardRestrictedInputMode() || !isUnlocked) {

			return false;
		} else {

			return true;
		}
	}

	/**
	 * 指定的Activity是否位于栈顶
	 */
	public static boolean isActivityTopmost(Context context, String activityFullName) {
		if (context != null && !TextUtils.isEmpty(activityFullName)) {
			ActivityManager activityManager = (ActivityManager) context.getSystemService(
				Context.ACTIVITY_SERVICE);
			// Asks for at most one task and compares the full class name of its top activity, so a
			// simple name like "MainActivity" never matches.
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(
				1);
			if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
				if (activityFullName.equals(
					runningTaskInfos.get(0).topActivity.getClassName())) {    //完整类名
					return true;
				}
			}
		}

		return false;
	}

	@SuppressLint("StringFormatMatches")
	public static void shareApp(Context context) {

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// The share text is the share_app_content string formatted with the app name, followed
		// directly by a fixed store URL with no separator added.
		intent.putExtra(Intent.EXTRA_TEXT,
			context.getResources()
			       .getString(R.string.share_app_content,
				       context.getResources()
				              .getString(R.string.app_name))
				+ "https://play.google.com/store/apps/details?id=com.welvelio.sleepless");
		intent.setType("text/plain");
		context.startActivity(Intent.createChooser(intent,
			context.getResources()
			       .getString(R.string.select_app_share_title)));
	}
}
