// Stand-in for a package-private class of the ironSource ad quality SDK (not served): only the
// members that the four orphaned fragments in src/main/java call, so that they compile.
package com.ironsource.adqualitysdk.sdk.i;

abstract class SafeRunnable implements Runnable {
    public abstract void safeRun();

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable ignored) {
        }
    }
}
