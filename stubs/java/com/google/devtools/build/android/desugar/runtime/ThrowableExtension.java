package com.google.devtools.build.android.desugar.runtime;

/**
 * Stand-in for desugar's ThrowableExtension (the runtime helper D8/desugar adds, not served by any
 * registry): prints the trace with its suppressed exceptions, as Throwable does on Java 8.
 */
public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
