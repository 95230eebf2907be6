package com.solmetro.night.moon.di;

import com.solmetro.night.moon.greendao.DataRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the GreenDao helper (greendao.DataRepository); the factory keeps no cache, so every get() creates a new helper.
 */
public final class AppModule_ProvideGreenDaoHelperFactory
    implements Factory<DataRepository> {
  private final AppModule module;

  public AppModule_ProvideGreenDaoHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DataRepository get() {
    return provideInstance();
  }

  public DataRepository provideInstance() {
    return Preconditions.checkNotNull(
        module.provideGreenDaoHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideGreenDaoHelperFactory create(
      AppModule module) {
    return new AppModule_ProvideGreenDaoHelperFactory(module);
  }
}
