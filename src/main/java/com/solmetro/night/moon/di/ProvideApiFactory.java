package com.solmetro.night.moon.di;

import com.solmetro.night.moon.module.network.api.NovelService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds NovelService from whatever d.n the provider yields. A null from createNovelService throws
 * NullPointerException here.
 */
public final class ProvideApiFactory implements Factory<NovelService> {
  private final NetworkModule module;

  private final Provider<d.n> retrofitProvider;

  public ProvideApiFactory(
      NetworkModule module,
      Provider<d.n> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NovelService get() {
    return Preconditions.checkNotNull(module.createNovelService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideApiFactory create(
      NetworkModule module,
      Provider<d.n> retrofitProvider) {
    return new ProvideApiFactory(module, retrofitProvider);
  }
}
