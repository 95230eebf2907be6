/*
 * Application entry point that sets up shared services once per process and exposes them through
 * static fields. onCreate stores the instance, sets the debug flag, and starts the Facebook SDK,
 * app-event logging and Crashlytics. It then configures the ad library and tracks foreground state
 * by counting started activities. Other classes reach the app through instance and the Dagger
 * graph through getAppComponent.
 */
package com.solmetro.night.moon.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.welvelio.adsplugin.ads.AdManager;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.solmetro.night.moon.inject.ComponentDependencies;
import com.solmetro.night.moon.inject.DaggerAppComponent;
import com.solmetro.night.moon.di.AppModule;
import com.solmetro.night.moon.di.DatabaseModule;
import com.solmetro.night.moon.di.NetworkModule;
import com.solmetro.night.moon.module.bean.PlayingSoundInfo;
import com.solmetro.night.moon.module.bean.StoryBean;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.ChannelHelper;
import com.solmetro.night.moon.utils.LogUtils;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.List;

public class MyApplication extends MultiDexApplication {

  public static MyApplication instance;
  public static ComponentDependencies appComponent;
  public static boolean initialized = false;

  public static int activityCount = 0;
  public static boolean isInForeground = false;
  public static boolean noticesScheduled = false;
  public List<StoryBean> stories = null;

  /**
   * Starts as an empty PlayingSoundInfo rather than null.
   */
  public PlayingSoundInfo playingSoundInfo = new PlayingSoundInfo();

  @Override public void onCreate() {
    super.onCreate();
    // Assigned first: AppConfig.isSwitchOn and FullScreenAds read MyApplication.instance, and
    // getAppComponent passes it to AppModule.
    instance = this;
    AppConstants.debugEnabled = LogUtils.isDebuggable(this);

    // Done before initAds; AppConfig's getters take their context from
    // FacebookSdk.getApplicationContext(), which depends on this initialization.
    FacebookSdk.sdkInitialize(getApplicationContext());
    AppEventsLogger.activateApp(this);

    final Fabric fabric = new Fabric.Builder(this).kits(new Kit[] {
        new Crashlytics()
    }).debuggable(true).build();
    Fabric.with(fabric);
    initAds();
    Log.e("AAA","MyApplication onCreate: ");
    // Counts started activities to know whether the app is in the foreground
    registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      // Counts starts minus stops across all activities: A starts (1), B starts (2), A stops (1,
      // still foreground), B stops (0, isInForeground becomes false).
      int startedCount = 0;

      @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }

      @Override public void onActivityStarted(Activity activity) {
        isInForeground = true;
        startedCount++;
      }

      @Override public void onActivityResumed(Activity activity) {

      }

      @Override public void onActivityPaused(Activity activity) {

      }

      @Override public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
          isInForeground = false;
        }
      }

      @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override public void onActivityDestroyed(Activity activity) {

      }
    });
  }

  private void initAds() {
    // Static hooks are set on AdManager before init is called with a null string.
    AdManager.channelHelper = ChannelHelper.getInstance(getApplicationContext());
    AdManager.analyticsHelper = AnalyticsHelper.getInstance(this);
    AdManager.getInstance(getApplicationContext()).init((String) null);
  }

  public static ComponentDependencies getAppComponent() {
    // Built lazily and cached; it needs instance set, so a call before onCreate hands AppModule
    // null.
    if (appComponent == null) {
      appComponent =
          DaggerAppComponent.builder().appModule(new AppModule(instance)).networkModule(new NetworkModule()).databaseModule(new DatabaseModule()).build();
    }
    return appComponent;
  }

  public static MyApplication getInstance() {
    return instance;
  }
}
