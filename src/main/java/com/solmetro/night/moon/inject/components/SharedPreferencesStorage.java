/*
 * Holds a handle to the private "security_sp" SharedPreferences file, opened through the
 * application singleton when the object is constructed.
 */
package com.solmetro.night.moon.inject.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.solmetro.night.moon.app.MyApplication;

/*
 * Non-secure persistent storage.
 */
public class SharedPreferencesStorage implements SecureStorage {

	private final SharedPreferences preferences = MyApplication.getInstance().getSharedPreferences("security_sp", Context.MODE_PRIVATE);
}
