package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory whose get() asks the module's buildBaseRetrofit for a Retrofit from a fresh builder,
 * client and base URL. Every call builds again; nothing is cached here. A null result from the
 * module throws NullPointerException instead of leaking into the graph.
 */
public final class NetworkModule_BuildBaseRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> urlProvider;

  /**
   * Only stores the providers; none of them is asked until get().
   */
  public NetworkModule_BuildBaseRetrofitFactory(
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
    // All three providers are resolved on every get() call, before the module method runs.
    return Preconditions.checkNotNull(
      module.buildBaseRetrofit(
        builderProvider.get(),
        clientProvider.get(),
        urlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor. The factory keeps no Retrofit between calls.
   */
  public static NetworkModule_BuildBaseRetrofitFactory create(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    return new NetworkModule_BuildBaseRetrofitFactory(module, builderProvider, clientProvider, urlProvider);
  }
}
