/*
 * Supplies the fixed music base URL from NetworkModule.provideMusicBaseUrl on every get().
 * Preconditions.checkNotNull throws NullPointerException with the message shown if the module
 * returns null.
 */
package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideMusicBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideMusicBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance();
  }

  public String provideInstance() {
    return Preconditions.checkNotNull(
        module.provideMusicBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideMusicBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMusicBaseUrlFactory(module);
  }
}
