/*
 * Supplies a Retrofit by passing a builder, a client and a URL to
 * NetworkModule.buildMusicRetrofit, each fetched from its provider on every get(). Nothing is
 * cached, so each get() builds a new Retrofit. The builder provider has to hand out a fresh
 * builder each time, because buildRetrofit adds its factories to whatever builder it gets.
 */
package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetworkModule_BuildMusicRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Whatever string this provider returns becomes the base URL; nothing here checks that it is the
   * music URL.
   */
  private final Provider<String> urlProvider;

  public NetworkModule_BuildMusicRetrofitFactory(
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
    return provideInstance();
  }

  /**
   * Providers are read in argument order builder, client, URL; a null Retrofit makes checkNotNull
   * throw NullPointerException with the message below.
   */
  public Retrofit provideInstance() {
    return Preconditions.checkNotNull(
        module.buildMusicRetrofit(builderProvider.get(), clientProvider.get(), urlProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_BuildMusicRetrofitFactory create(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    return new NetworkModule_BuildMusicRetrofitFactory(
        module, builderProvider, clientProvider, urlProvider);
  }
}
