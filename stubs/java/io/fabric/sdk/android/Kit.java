package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (io.fabric.sdk.android, not served by any registry): one SDK module
 * handed to {@link Fabric.Builder#kits}.
 */
public abstract class Kit {
}
