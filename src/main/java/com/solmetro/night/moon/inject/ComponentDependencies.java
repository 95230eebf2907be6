package com.solmetro.night.moon.inject;

import com.solmetro.night.moon.module.DataRepository;

/**
 * What the app component hands to the activity, fragment and service components.
 */
public interface ComponentDependencies {
  /**
   * Must not return null; DaggerActivityComponent checks both methods and throws
   * NullPointerException otherwise.
   */
  DataRepository getDataRepository();

  com.solmetro.night.moon.greendao.GreenDaoHelper getGreenDaoHelper();
}
