/*
 * Builds a new LocalDataSourceImpl on every get(), handing it whatever DaoSession the provider
 * returns at that moment. Nothing is cached. Unlike the module-backed factories, it runs no null
 * check, so a null session is stored as given.
 */
package com.solmetro.night.moon.data;

import com.solmetro.night.moon.greendao.gen.DaoSession;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalDataSourceImpl_Factory implements Factory<LocalDataSourceImpl> {
  private final Provider<DaoSession> sessionProvider;

  public LocalDataSourceImpl_Factory(Provider<DaoSession> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LocalDataSourceImpl get() {
    return provideInstance();
  }

  public LocalDataSourceImpl provideInstance() {
    return new LocalDataSourceImpl(sessionProvider.get());
  }

  public static LocalDataSourceImpl_Factory create(Provider<DaoSession> sessionProvider) {
    return new LocalDataSourceImpl_Factory(sessionProvider);
  }
}
