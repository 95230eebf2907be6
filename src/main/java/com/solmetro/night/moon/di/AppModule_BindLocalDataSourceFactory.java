/*
 * Supplies a LocalDataSource by getting a LocalDataSourceImpl from its provider and passing it
 * through AppModule.bindLocalDataSource, which returns it unchanged under the interface type.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.data.LocalDataSource;
import com.solmetro.night.moon.data.LocalDataSourceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_BindLocalDataSourceFactory
    implements Factory<LocalDataSource> {
  private final AppModule module;

  private final Provider<LocalDataSourceImpl> localProvider;

  public AppModule_BindLocalDataSourceFactory(
      AppModule module, Provider<LocalDataSourceImpl> localProvider) {
    this.module = module;
    this.localProvider = localProvider;
  }

  @Override
  public LocalDataSource get() {
    return provideInstance();
  }

  /**
   * Each call asks the provider again, so whether callers share one implementation depends on that
   * provider. A null result throws NullPointerException carrying the message below.
   */
  public LocalDataSource provideInstance() {
    return Preconditions.checkNotNull(
        module.bindLocalDataSource(localProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_BindLocalDataSourceFactory create(
      AppModule module, Provider<LocalDataSourceImpl> localProvider) {
    return new AppModule_BindLocalDataSourceFactory(module, localProvider);
  }
}
