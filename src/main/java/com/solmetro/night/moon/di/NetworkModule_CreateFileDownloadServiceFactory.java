/*
 * Supplies a FileDownloadService proxy by passing the Retrofit from its provider to
 * NetworkModule.createFileDownloadService. Every get() creates a new proxy, and its requests go to
 * the base URL of whichever Retrofit the provider returns.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.module.network.api.FileDownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_CreateFileDownloadServiceFactory
    implements Factory<FileDownloadService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_CreateFileDownloadServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FileDownloadService get() {
    return provideInstance();
  }

  /**
   * The Retrofit provider is asked on each call; a null proxy throws NullPointerException with the
   * message below.
   */
  public FileDownloadService provideInstance() {
    return Preconditions.checkNotNull(
        module.createFileDownloadService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CreateFileDownloadServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_CreateFileDownloadServiceFactory(module, retrofitProvider);
  }
}
