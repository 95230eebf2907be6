package com.solmetro.night.moon;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmetro.night.moon.server.StandInServer;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stand-in server, fresh process-wide state, and waiting for async work. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * Starts the stand-in server with fresh data and clears the app's static singletons, which
     * Robolectric keeps between tests of one sandbox (a real process starts with none of them).
     */
    public static void freshApp() throws Exception {
        // A server started from another Robolectric sandbox (another class loader) holds the ports:
        // its stop hook is kept in the system properties, which all class loaders share.
        Object stopHook = System.getProperties().get("standin.stop");
        // The hook was made by another class loader, so it can only be called through
        // java.lang.Runnable, which every loader shares.
        if (stopHook != null) {
            ((Runnable) stopHook).run();
        }
        StandInServer.start();
        // Kept as a plain Runnable, never as a StandInServer type, so that a later sandbox with
        // its own copy of that class can still stop this server.
        System.getProperties().put("standin.stop", (Runnable) StandInServer::stop);
        clear("com.solmetro.night.moon.utils.PreferenceUtils", "preferences");
        clear("com.solmetro.night.moon.app.MyApplication", "appComponent");
        clear("com.solmetro.night.moon.app.MyApplication", "noticesScheduled");
        clear("com.solmetro.night.moon.app.MyApplication", "initialized");
        clear("com.solmetro.night.moon.utils.AnalyticsHelper", "instance");
        clear("com.solmetro.night.moon.utils.ChannelHelper", "instance");
        clear("com.solmetro.night.moon.greendao.DaoManager", "instance");
        clear("com.solmetro.night.moon.bus.RxBus", "instance");
        // A null field means the class resets itself through its static clearOwned method.
        clear("com.android.vending.billing.BillingStore", null);
        // FacebookSdk initialises once per class loader: its context (read by the ads config) is
        // this test's application.
        Field fbContext = Class.forName("com.facebook.FacebookSdk").getDeclaredField("applicationContext");
        fbContext.setAccessible(true);
        fbContext.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        // Its attribution ids come from the Play services ad id service, which is not here: a worker
        // thread of the SDK's pool waits for it forever (one per app start, until the pool runs
        // out). Known ids are kept instead, as after a fetch.
        Class<?> ids = Class.forName("com.facebook.internal.AttributionIdentifiers");
        Object known = ids.getConstructor().newInstance();
        Field fetchTime = ids.getDeclaredField("fetchTime");
        fetchTime.setAccessible(true);
        // Half of Long.MAX_VALUE reads as fetched long ago enough to be recent for good, and a
        // freshness window added to it cannot overflow into a negative time as MAX_VALUE would.
        fetchTime.set(known, Long.MAX_VALUE / 2);
        Field recent = ids.getDeclaredField("recentlyFetchedIdentifiers");
        recent.setAccessible(true);
        recent.set(null, known);
        // ButterKnife's click debouncing is one static switch, turned back on by a main-looper post
        // that a test's end may drop.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * Resets one static field: false for a boolean, null for anything else. A field the class
     * lacks is skipped without error.
     */
    private static void clear(String className, String field) throws Exception {
        Class<?> c = Class.forName(className);
        if (field == null) {
            c.getMethod("clearOwned").invoke(null);
            return;
        }
        Field f;
        try {
            f = c.getDeclaredField(field);
        } catch (NoSuchFieldException e) {
            return;
        }
        f.setAccessible(true);
        // Only boolean and reference fields are covered. Null written to any other primitive field
        // throws IllegalArgumentException.
        f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
    }

    /** Sets the ads plugin's remote config: "{key=value}" entries in its own store. */
    public static void remoteConfig(String entries) {
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the app reads the new config as
        // soon as this returns.
        RuntimeEnvironment.getApplication().getSharedPreferences("ourdefault_game_config", 0).edit()
                .putString("ourdefault_game_config", entries).commit();
    }

    /** Answers the screen's permission request as Android does once the user has chosen. */
    public static void answerPermissions(Activity screen, boolean granted) {
        // The screen must already have asked: otherwise there is no started intent and this throws
        // NullPointerException. The request intent is consumed here.
        Intent asked = shadowOf(screen).getNextStartedActivity();
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            // Granted before the result is delivered, so a permission check in the screen's result
            // handler already sees it.
            shadowOf(screen.getApplication()).grantPermissions(names);
        }
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Runs the main looper (and the time it waits for) until the condition holds, for up to 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall time. Each round advances the looper clock by 50 ms, then sleeps 20
        // ms so other threads can post. The condition is always checked at least once, before the
        // timeout.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree. Empty texts are left out as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
