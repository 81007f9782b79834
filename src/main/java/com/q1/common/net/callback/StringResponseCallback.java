/*
 * Callback whose result is the raw response body; HttpExecute passes the body through to it
 * without parsing.
 */
package com.q1.common.net.callback;

public abstract class StringResponseCallback implements ResponseCallback<String> {
    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }
}
