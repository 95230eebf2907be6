package com.solmetro.night.moon.di;

import com.solmetro.night.moon.module.network.ApiRepository;
import com.solmetro.night.moon.module.network.NetworkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes ApiRepository as NetworkApi; the null check runs on the result of the binding method.
 */
public final class AppModule_BindModuleRepositoryFactory implements Factory<NetworkApi> {
  private final AppModule module;

  private final Provider<ApiRepository> serviceProvider;

  public AppModule_BindModuleRepositoryFactory(
      AppModule module, Provider<ApiRepository> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public NetworkApi get() {
    return provideInstance();
  }

  public NetworkApi provideInstance() {
    return Preconditions.checkNotNull(
        module.bindModuleRepository(serviceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_BindModuleRepositoryFactory create(
      AppModule module, Provider<ApiRepository> serviceProvider) {
    return new AppModule_BindModuleRepositoryFactory(module, serviceProvider);
  }
}
