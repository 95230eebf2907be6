/*
 * Holds the application and supplies app-wide objects from it: the application itself, a new
 * GreenDaoHelper built around it, and a DataRepository assembled from a network API, a local data
 * source and secure storage. The three bind methods return their concrete argument unchanged.
 * Their only effect is to expose it under the interface type, such as ApiRepository as NetworkApi,
 * so the factories can hand out the interface while a provider builds the implementation.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.data.LocalDataSource;
import com.solmetro.night.moon.data.LocalDataSourceImpl;
import com.solmetro.night.moon.inject.components.SecureStorage;
import com.solmetro.night.moon.inject.components.SharedPreferencesStorage;
import com.solmetro.night.moon.module.DataRepository;
import com.solmetro.night.moon.module.network.ApiRepository;
import com.solmetro.night.moon.module.network.NetworkApi;

public class AppModule {
    private final MyApplication application;

    public AppModule(MyApplication application) {
        this.application = application;
    }

    MyApplication getApplication() {
        return application;
    }

    com.solmetro.night.moon.greendao.GreenDaoHelper provideGreenDaoHelper() {
        return new com.solmetro.night.moon.greendao.GreenDaoHelper(application);
    }

    /**
     * Builds a new repository on every call, so callers share one only if whatever calls this
     * reuses the result.
     */
    DataRepository provideDataRepository(NetworkApi networkApi, LocalDataSource localDataSource, SecureStorage secureStorage) {
        return new DataRepository(networkApi, localDataSource, secureStorage);
    }

    LocalDataSource bindLocalDataSource(LocalDataSourceImpl localDataSource) {
        return localDataSource;
    }

    SecureStorage bindSecureStorage(SharedPreferencesStorage storage) {
        return storage;
    }

    NetworkApi bindNetworkApi(ApiRepository repository) {
        return repository;
    }
}
