package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's okhttp3.y.a_2 builder on each get(). A null return is rejected with
 * NullPointerException.
 */
public final class ProvideClientBuilderFactory implements Factory<okhttp3.y.a_2> {
  private final NetworkModule module;

  public ProvideClientBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public okhttp3.y.a_2 get() {
      return Preconditions.checkNotNull(
              module.provideOkHttpBuilder(),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideClientBuilderFactory create(NetworkModule module) {
    return new ProvideClientBuilderFactory(module);
  }
}
