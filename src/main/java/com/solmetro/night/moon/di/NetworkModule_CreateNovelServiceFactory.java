/*
 * Dagger factory that turns a Retrofit into a NovelService by calling the module's
 * createNovelService each time get() runs.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.module.network.api.NovelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds NovelService from whatever Retrofit the provider yields. A null from createNovelService throws
 * NullPointerException here.
 */
public final class NetworkModule_CreateNovelServiceFactory implements Factory<NovelService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_CreateNovelServiceFactory(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NovelService get() {
    // The Retrofit provider is asked first. checkNotNull returns the module's result unchanged
    // when it is non-null.
    return Preconditions.checkNotNull(module.createNovelService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_CreateNovelServiceFactory create(
      NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // Only stores the module and provider; no Retrofit is built until get().
    return new NetworkModule_CreateNovelServiceFactory(module, retrofitProvider);
  }
}
