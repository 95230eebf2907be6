package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the Crashlytics kit (com.crashlytics.android, not served by any registry): crash
 * reporting is not rebuilt, so crashes stay with the default handler.
 */
public class Crashlytics extends Kit {
}
