/*
 * Supplies a StoryService proxy made by NetworkModule.createStoryService from the Retrofit its
 * provider returns. Each get() creates a new proxy resolving paths against that Retrofit's base
 * URL.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.module.network.api.StoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class NetworkModule_CreateStoryServiceFactory
    implements Factory<StoryService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_CreateStoryServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoryService get() {
    return provideInstance();
  }

  /**
   * A new Retrofit is requested on every call; a null proxy makes checkNotNull throw
   * NullPointerException with the message below.
   */
  public StoryService provideInstance() {
    return Preconditions.checkNotNull(
        module.createStoryService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CreateStoryServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_CreateStoryServiceFactory(module, retrofitProvider);
  }
}
