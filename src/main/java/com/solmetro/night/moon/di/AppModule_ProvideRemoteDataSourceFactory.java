package com.solmetro.night.moon.di;

import com.solmetro.night.moon.inject.components.SecureStorage;
import com.solmetro.night.moon.inject.components.SharedPreferencesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds SecureStorage to the SharedPreferencesStorage that the provider builds.
 */
public final class AppModule_ProvideRemoteDataSourceFactory
    implements Factory<SecureStorage> {
  private final AppModule module;

  /**
   * The field name says remote, but the value comes from the shared preferences storage provider.
   */
  private final Provider<SharedPreferencesStorage> remoteProvider;

  public AppModule_ProvideRemoteDataSourceFactory(
      AppModule module, Provider<SharedPreferencesStorage> remoteProvider) {
    this.module = module;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public SecureStorage get() {
    return provideInstance();
  }

  public SecureStorage provideInstance() {
    return Preconditions.checkNotNull(
        module.bindSecureStorage(remoteProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideRemoteDataSourceFactory create(
      AppModule module,
      Provider<SharedPreferencesStorage> remoteProvider) {
    return new AppModule_ProvideRemoteDataSourceFactory(module, remoteProvider);
  }
}
