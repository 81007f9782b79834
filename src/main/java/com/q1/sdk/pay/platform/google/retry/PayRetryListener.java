/*
 * The two outcomes of a retry dialog: retry the payment, or refuse it.
 */
package com.q1.sdk.pay.platform.google.retry;

public interface PayRetryListener {

    void onRetry();

    void onRefuse();

}
