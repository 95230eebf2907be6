/*
 * Dagger factory exposing the module's OkHttpClient.Builder binding. Each get() calls
 * provideOkHttpBuilder again, so whether callers share one builder is decided by the module.
 */
package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Hands out the module's OkHttpClient.Builder on each get(). A null return is rejected with
 * NullPointerException.
 */
public final class NetworkModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
      return Preconditions.checkNotNull(
              module.provideOkHttpBuilder(),
              "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation path; it stores the module and defers the call until get().
   */
  public static NetworkModule_ProvideOkHttpBuilderFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpBuilderFactory(module);
  }
}
