package com.solmetro.night.moon.di;

import com.solmetro.night.moon.data.LocalDataSource;
import com.solmetro.night.moon.inject.components.SecureStorage;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.network.NetworkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds DataRepository from the network API, local data source and secure storage providers.
 */
public final class AppModule_ProvideMainModuleFactory implements Factory<DataRepository> {
  private final AppModule module;

  private final Provider<NetworkApi> dataModuleProvider;

  private final Provider<LocalDataSource> localProvider;

  /**
   * Despite the field name, this provider supplies SecureStorage, which AppModule binds to
   * SharedPreferencesStorage.
   */
  private final Provider<SecureStorage> remoteProvider;

  public AppModule_ProvideMainModuleFactory(
      AppModule module,
      Provider<NetworkApi> dataModuleProvider,
      Provider<LocalDataSource> localProvider,
      Provider<SecureStorage> remoteProvider) {
    this.module = module;
    this.dataModuleProvider = dataModuleProvider;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public DataRepository get() {
    return provideInstance();
  }

  /**
   * Arguments go in the order provideMainModule declares them: network, local, then secure
   * storage.
   */
  public DataRepository provideInstance() {
    return Preconditions.checkNotNull(
        module.provideMainModule(
            dataModuleProvider.get(), localProvider.get(), remoteProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideMainModuleFactory create(
      AppModule module,
      Provider<NetworkApi> dataModuleProvider,
      Provider<LocalDataSource> localProvider,
      Provider<SecureStorage> remoteProvider) {
    return new AppModule_ProvideMainModuleFactory(
        module, dataModuleProvider, localProvider, remoteProvider);
  }
}
