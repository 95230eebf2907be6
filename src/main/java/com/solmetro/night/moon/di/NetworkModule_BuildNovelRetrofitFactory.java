/*
 * Supplies a Retrofit from NetworkModule.buildNovelRetrofit, reading a builder, a client and a URL
 * from their providers on each get(). Nothing is cached, so each get() yields a new Retrofit. A
 * reused builder would gain another call adapter and converter each time, so the builder provider
 * must supply fresh builders.
 */
package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetworkModule_BuildNovelRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * The string from this provider becomes the base URL unchecked, so the wiring alone decides that
   * it is the novel URL.
   */
  private final Provider<String> urlProvider;

  public NetworkModule_BuildNovelRetrofitFactory(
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
   * The builder, client and URL providers are read in that order; a null Retrofit throws
   * NullPointerException with the message below.
   */
  public Retrofit provideInstance() {
    return Preconditions.checkNotNull(
        module.buildNovelRetrofit(builderProvider.get(), clientProvider.get(), urlProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_BuildNovelRetrofitFactory create(
      NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider) {
    return new NetworkModule_BuildNovelRetrofitFactory(
        module, builderProvider, clientProvider, urlProvider);
  }
}
