package com.q1.sdk.customer;

/**
 * Title: R
 * <p>
 * Description: R
 */
public final class R {

    private R() {
    }
}
