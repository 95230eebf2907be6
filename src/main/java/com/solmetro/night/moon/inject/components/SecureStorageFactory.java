/*
 * Dagger factory held as one static instance whose get() builds a new SharedPreferencesStorage on
 * each call.
 */
package com.solmetro.night.moon.inject.components;

import dagger.internal.Factory;

/*
 * The factory that provides SecureStorage implementation.
 */
public final class SecureStorageFactory implements Factory<SharedPreferencesStorage> {

	private static final SecureStorageFactory INSTANCE = new SecureStorageFactory();

	@Override
	public SharedPreferencesStorage get() {
		// Construction reads MyApplication.getInstance(), so the application instance must exist
		// first.
		return new SharedPreferencesStorage();
	}

	public static SecureStorageFactory getInstance() {
		return INSTANCE;
	}
}
