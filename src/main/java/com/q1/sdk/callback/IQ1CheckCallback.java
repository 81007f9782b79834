/*
 * Reports a check outcome: a role string on success, an error text otherwise.
 */
package com.q1.sdk.callback;

public interface IQ1CheckCallback {
    void onSuccess(String role);

    void onError(String error);
}
