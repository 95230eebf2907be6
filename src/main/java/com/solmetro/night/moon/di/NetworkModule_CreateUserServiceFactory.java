/*
 * Supplies a UserService proxy built by NetworkModule.createUserService from the Retrofit its
 * provider returns. Each get() yields a new proxy tied to that Retrofit's base URL and converters.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.module.network.api.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_CreateUserServiceFactory
    implements Factory<UserService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_CreateUserServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideInstance();
  }

  /**
   * The provider is read on every call; a null proxy makes checkNotNull throw NullPointerException
   * with the message below.
   */
  public UserService provideInstance() {
    return Preconditions.checkNotNull(
        module.createUserService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CreateUserServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_CreateUserServiceFactory(module, retrofitProvider);
  }
}
