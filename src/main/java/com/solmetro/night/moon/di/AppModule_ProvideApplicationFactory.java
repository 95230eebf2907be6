/*
 * Supplies the MyApplication held by an AppModule; every get() returns that same stored instance,
 * and a null one makes checkNotNull throw NullPointerException with the message shown.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.app.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<MyApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MyApplication get() {
    return provideInstance();
  }

  public MyApplication provideInstance() {
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
