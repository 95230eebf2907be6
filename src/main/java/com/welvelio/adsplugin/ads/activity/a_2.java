package com.welvelio.adsplugin.ads.activity;

/**
 * Implemented by an activity that the ads plugin deals with (name kept as the code spells it).
 * a() answers whether the plugin may show its own ads over that activity; CleanActivity, which
 * shows its full-screen ad itself, answers false.
 */
public interface a_2 {
    boolean a();
}
