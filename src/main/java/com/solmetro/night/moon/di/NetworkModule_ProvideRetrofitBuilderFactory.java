/*
 * Dagger factory exposing the module's Retrofit.Builder binding. Each get() calls
 * provideRetrofitBuilder again, so whether callers share one builder is decided by the module.
 */
package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Hands out the module's Retrofit.Builder on each get(). A null return is rejected with
 * NullPointerException.
 */
public final class NetworkModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
      return Preconditions.checkNotNull(
              module.provideRetrofitBuilder(),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path; it stores the module and defers the call until get().
   */
  public static NetworkModule_ProvideRetrofitBuilderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitBuilderFactory(module);
  }
}
