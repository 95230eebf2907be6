/*
 * Supplies the Activity held by an ActivityModule, and every get() returns that same stored
 * instance. If that instance is null, Preconditions.checkNotNull throws NullPointerException with
 * the message shown instead of passing null on.
 */
package com.solmetro.night.moon.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideInstance();
  }

  public Activity provideInstance() {
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }
}
