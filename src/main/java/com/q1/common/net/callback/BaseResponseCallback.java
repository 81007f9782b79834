/*
 * Callback base with empty start and finish hooks, so subclasses implement only success and
 * failure.
 */
package com.q1.common.net.callback;

public abstract class BaseResponseCallback<T> implements ResponseCallback<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
