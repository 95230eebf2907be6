package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's d.n.a_2 builder on each get(). A null return is rejected with
 * NullPointerException.
 */
public final class ProvideRetrofitBuilderFactory implements Factory<d.n.a_2> {
  private final NetworkModule module;

  public ProvideRetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public d.n.a_2 get() {
      return Preconditions.checkNotNull(
              module.provideRetrofitBuilder(),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideRetrofitBuilderFactory create(NetworkModule module) {
    return new ProvideRetrofitBuilderFactory(module);
  }
}
