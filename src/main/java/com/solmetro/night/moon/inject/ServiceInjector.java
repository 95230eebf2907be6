/*
 * Declares the single inject entry point implemented by DaggerServiceComponent.
 */
package com.solmetro.night.moon.inject;

import com.solmetro.night.moon.service.SendMusicalService;

public interface ServiceInjector {
  void inject(SendMusicalService target);
}
