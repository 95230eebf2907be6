/*
 * Supplies the fixed site base URL from NetworkModule.provideSiteBaseUrl on every get(). If the
 * module returned null, checkNotNull would throw NullPointerException with the message shown.
 */
package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSiteBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideSiteBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance();
  }

  public String provideInstance() {
    return Preconditions.checkNotNull(
        module.provideSiteBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideSiteBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSiteBaseUrlFactory(module);
  }
}
