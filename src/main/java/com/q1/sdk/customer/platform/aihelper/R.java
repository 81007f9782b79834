package com.q1.sdk.customer.platform.aihelper;

/**
 * Title: R
 * <p>
 * Description: R
 */
public final class R {

    private R() {
    }
}
