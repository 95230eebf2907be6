/*
 * Supplies DataRepository to the graph and keeps no instance, so every get() pulls one value from
 * each of the three providers and calls AppModule.provideDataRepository again. A null from the
 * module ends in a NullPointerException with the message below, never a null repository.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.data.LocalDataSource;
import com.solmetro.night.moon.inject.components.SecureStorage;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.network.NetworkApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppModule_ProvideDataRepositoryFactory implements Factory<DataRepository> {
  /**
   * The module instance whose provideDataRepository builds the value; the providers only feed its
   * arguments.
   */
  private final AppModule module;

  private final Provider<NetworkApi> networkApiProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  /**
   * This provider supplies SecureStorage, which AppModule binds to
   * SharedPreferencesStorage.
   */
  private final Provider<SecureStorage> secureStorageProvider;

  public AppModule_ProvideDataRepositoryFactory(
      AppModule module,
      Provider<NetworkApi> networkApiProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<SecureStorage> secureStorageProvider) {
    this.module = module;
    this.networkApiProvider = networkApiProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.secureStorageProvider = secureStorageProvider;
  }

  @Override
  public DataRepository get() {
    return provideInstance();
  }

  /**
   * Arguments go in the order provideDataRepository declares them: network, local, then secure
   * storage.
   */
  public DataRepository provideInstance() {
    return Preconditions.checkNotNull(
        module.provideDataRepository(
            networkApiProvider.get(), localDataSourceProvider.get(), secureStorageProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor: it stores the module and providers without calling any of
   * them, so nothing is built until get().
   */
  public static AppModule_ProvideDataRepositoryFactory create(
      AppModule module,
      Provider<NetworkApi> networkApiProvider,
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<SecureStorage> secureStorageProvider) {
    return new AppModule_ProvideDataRepositoryFactory(
        module, networkApiProvider, localDataSourceProvider, secureStorageProvider);
  }
}
