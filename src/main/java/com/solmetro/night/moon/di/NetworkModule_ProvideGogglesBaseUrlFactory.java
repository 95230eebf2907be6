/*
 * Dagger factory that supplies a String from the module's provideGogglesBaseUrl on every get(). A
 * null is rejected with NullPointerException and the fixed message.
 */
package com.solmetro.night.moon.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGogglesBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideGogglesBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideGogglesBaseUrl(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without calling it.
   */
  public static NetworkModule_ProvideGogglesBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvideGogglesBaseUrlFactory(module);
  }
}
