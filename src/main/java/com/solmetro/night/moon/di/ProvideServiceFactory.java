package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Same wiring as the repository factory, but it routes through buildApiRetrofit. Each get()
 * resolves the builder, client and URL providers anew. A null module result throws.
 */
public final class ProvideServiceFactory implements Factory<d.n> {
  private final NetworkModule module;

  private final Provider<d.n.a_2> builderProvider;

  private final Provider<okhttp3.y> clientProvider;

  private final Provider<String> urlProvider;

  public ProvideServiceFactory(
      NetworkModule module,
      Provider<d.n.a_2> builderProvider,
      Provider<okhttp3.y> clientProvider,
      Provider<String> urlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public d.n get() {
    return Preconditions.checkNotNull(
        module.buildApiRetrofit(
            builderProvider.get(), clientProvider.get(), urlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideServiceFactory create(
      NetworkModule module,
      Provider<d.n.a_2> builderProvider,
      Provider<okhttp3.y> clientProvider,
      Provider<String> urlProvider) {
    return new ProvideServiceFactory(module, builderProvider, clientProvider, urlProvider);
  }
}
