/*
 * Supplies SecureStorage by passing the SharedPreferencesStorage from its provider through
 * AppModule.bindSecureStorage, which returns the same object typed as the interface. Nothing is
 * kept between calls.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.inject.components.SecureStorage;
import com.solmetro.night.moon.inject.components.SharedPreferencesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_BindSecureStorageFactory
    implements Factory<SecureStorage> {
  private final AppModule module;

  /**
   * The value comes from the shared preferences storage provider.
   */
  private final Provider<SharedPreferencesStorage> storageProvider;

  public AppModule_BindSecureStorageFactory(
      AppModule module, Provider<SharedPreferencesStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public SecureStorage get() {
    return provideInstance();
  }

  /**
   * Each call reads the storage provider afresh and wraps no extra behaviour around the result; a
   * null storage makes checkNotNull throw NullPointerException with the message below.
   */
  public SecureStorage provideInstance() {
    return Preconditions.checkNotNull(
        module.bindSecureStorage(storageProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_BindSecureStorageFactory create(
      AppModule module,
      Provider<SharedPreferencesStorage> storageProvider) {
    return new AppModule_BindSecureStorageFactory(module, storageProvider);
  }
}
