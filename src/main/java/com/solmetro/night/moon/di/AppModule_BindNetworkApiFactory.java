/*
 * Supplies NetworkApi by taking an ApiRepository from its provider and returning it through
 * AppModule.bindNetworkApi, which adds nothing but the interface type.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.module.network.ApiRepository;
import com.solmetro.night.moon.module.network.NetworkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_BindNetworkApiFactory implements Factory<NetworkApi> {
  private final AppModule module;

  private final Provider<ApiRepository> repositoryProvider;

  public AppModule_BindNetworkApiFactory(
      AppModule module, Provider<ApiRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NetworkApi get() {
    return provideInstance();
  }

  /**
   * The repository provider is asked on every call, so sharing depends on it; a null repository
   * throws NullPointerException with the message below.
   */
  public NetworkApi provideInstance() {
    return Preconditions.checkNotNull(
        module.bindNetworkApi(repositoryProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_BindNetworkApiFactory create(
      AppModule module, Provider<ApiRepository> repositoryProvider) {
    return new AppModule_BindNetworkApiFactory(module, repositoryProvider);
  }
}
