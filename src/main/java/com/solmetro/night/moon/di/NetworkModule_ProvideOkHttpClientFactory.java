/*
 * Supplies an OkHttpClient by passing a builder from its provider to
 * NetworkModule.provideOkHttpClient. Nothing is cached: each get() configures and builds a new
 * client, each with its own Cache object over the same netCachePath directory.
 */
package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance();
  }

  /**
   * provideOkHttpClient adds interceptors to the builder it receives, so a builder shared across
   * calls would gain another pair of interceptors each time; a null client throws
   * NullPointerException.
   */
  public OkHttpClient provideInstance() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(builderProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      NetworkModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, builderProvider);
  }
}
