/*
 * Supplies a DaoMaster by passing the application from its provider to
 * DatabaseModule.provideDaoMaster. The result is null-checked and nothing is cached, so every
 * get() opens the database through a fresh helper and returns a new DaoMaster.
 */
package com.solmetro.night.moon.di;

import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.greendao.gen.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideDaoMasterFactory
    implements Factory<DaoMaster> {
  private final DatabaseModule module;

  private final Provider<MyApplication> applicationProvider;

  public DatabaseModule_ProvideDaoMasterFactory(
      DatabaseModule module, Provider<MyApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DaoMaster get() {
    return provideInstance();
  }

  /**
   * The application provider supplies the context that the open helper uses to find the database
   * file.
   */
  public DaoMaster provideInstance() {
    // A null master throws NullPointerException with the message below; an open failure inside
    // provideDaoMaster propagates from here unchanged.
    return Preconditions.checkNotNull(
        module.provideDaoMaster(applicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideDaoMasterFactory create(
      DatabaseModule module, Provider<MyApplication> applicationProvider) {
    return new DatabaseModule_ProvideDaoMasterFactory(module, applicationProvider);
  }
}
