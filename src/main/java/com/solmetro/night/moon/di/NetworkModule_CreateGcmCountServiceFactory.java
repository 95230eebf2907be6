/*
 * Supplies a GcmCountService proxy by handing the Retrofit from its provider to
 * NetworkModule.createGcmCountService. Each get() makes a new proxy bound to that Retrofit's
 * client, converters and base URL.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.module.network.api.GcmCountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_CreateGcmCountServiceFactory
    implements Factory<GcmCountService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_CreateGcmCountServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GcmCountService get() {
    return provideInstance();
  }

  /**
   * The provider is read on every call, so which Retrofit backs the proxy depends on it; a null
   * result throws NullPointerException.
   */
  public GcmCountService provideInstance() {
    return Preconditions.checkNotNull(
        module.createGcmCountService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CreateGcmCountServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_CreateGcmCountServiceFactory(module, retrofitProvider);
  }
}
