/*
 * Dagger factory for the API Retrofit binding. get() pulls a builder, an OkHttpClient and a URL
 * string from its three providers and hands them to the module.
 */
package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Same wiring as NetworkModule_BuildBaseRetrofitFactory, but it routes through buildApiRetrofit. Each get()
 * resolves the builder, client and URL providers anew. A null module result throws.
 */
public final class NetworkModule_BuildApiRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> urlProvider;

  /**
   * Only stores its arguments; no provider is touched until get() runs.
   */
  public NetworkModule_BuildApiRetrofitFactory(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so the builder provider is asked before the client
    // and URL providers. An exception from any of them surfaces from get().
    return Preconditions.checkNotNull(
        module.buildApiRetrofit(
            builderProvider.get(), clientProvider.get(), urlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static path the component uses; it just calls the constructor, so nothing is built until
   * get().
   */
  public static NetworkModule_BuildApiRetrofitFactory create(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    return new NetworkModule_BuildApiRetrofitFactory(module, builderProvider, clientProvider, urlProvider);
  }
}
