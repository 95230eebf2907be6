/*
 * Supplies a DaoSession by asking its provider for a DaoMaster and calling createSession on it
 * through DatabaseModule.provideDaoSession. Every get() returns a new session.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.greendao.gen.DaoMaster;
import com.solmetro.night.moon.greendao.gen.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideDaoSessionFactory
    implements Factory<DaoSession> {
  private final DatabaseModule module;

  private final Provider<DaoMaster> daoMasterProvider;

  public DatabaseModule_ProvideDaoSessionFactory(
      DatabaseModule module, Provider<DaoMaster> daoMasterProvider) {
    this.module = module;
    this.daoMasterProvider = daoMasterProvider;
  }

  @Override
  public DaoSession get() {
    return provideInstance();
  }

  public DaoSession provideInstance() {
    // If the master provider is the DaoMaster factory, which caches nothing, each call here also
    // reopens the database before creating the session; a null session throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDaoSession(daoMasterProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideDaoSessionFactory create(
      DatabaseModule module, Provider<DaoMaster> daoMasterProvider) {
    return new DatabaseModule_ProvideDaoSessionFactory(module, daoMasterProvider);
  }
}
