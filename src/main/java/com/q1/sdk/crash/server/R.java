package com.q1.sdk.crash.server;

/**
 * Title: R
 * <p>
 * Description: R
 */
public final class R {

    private R() {
    }
}
