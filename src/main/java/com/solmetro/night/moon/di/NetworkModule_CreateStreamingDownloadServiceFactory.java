/*
 * Supplies a StreamingDownloadService proxy by passing the Retrofit from its provider to
 * NetworkModule.createStreamingDownloadService. Every get() creates a new proxy whose calls use
 * that Retrofit's client, including its cache interceptor and timeouts.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.module.network.api.StreamingDownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_CreateStreamingDownloadServiceFactory
    implements Factory<StreamingDownloadService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_CreateStreamingDownloadServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StreamingDownloadService get() {
    return provideInstance();
  }

  /**
   * The Retrofit provider is asked on each call, so the base URL follows its result; a null proxy
   * throws NullPointerException with the message below.
   */
  public StreamingDownloadService provideInstance() {
    return Preconditions.checkNotNull(
        module.createStreamingDownloadService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CreateStreamingDownloadServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_CreateStreamingDownloadServiceFactory(module, retrofitProvider);
  }
}
