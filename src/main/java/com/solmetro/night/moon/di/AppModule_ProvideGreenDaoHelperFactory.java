/*
 * Hands out GreenDaoHelper instances built by AppModule from the application it holds, checking
 * each result for null before returning it.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.greendao.GreenDaoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the GreenDao helper; the factory keeps no cache, so every get() creates a new helper.
 */
public final class AppModule_ProvideGreenDaoHelperFactory
    implements Factory<GreenDaoHelper> {
  private final AppModule module;

  public AppModule_ProvideGreenDaoHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GreenDaoHelper get() {
    return provideInstance();
  }

  public GreenDaoHelper provideInstance() {
    // Each helper wraps the module's application; a null result throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideGreenDaoHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideGreenDaoHelperFactory create(
      AppModule module) {
    return new AppModule_ProvideGreenDaoHelperFactory(module);
  }
}
