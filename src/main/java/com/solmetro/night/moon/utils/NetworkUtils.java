/*
 * Reports whether the device has an active network, reading the connectivity service through
 * MyApplication.getInstance().
 */
package com.solmetro.night.moon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solmetro.night.moon.app.MyApplication;

public class NetworkUtils {

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable() {
		Context context = MyApplication.getInstance().getApplicationContext();
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络连接管理的对象
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// Unlike AppUtils.isNetworkConnected, this skips the connected check, so any active
		// network info counts.
		return info != null;
	}

}
