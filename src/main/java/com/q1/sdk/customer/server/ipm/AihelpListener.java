package com.q1.sdk.customer.server.ipm;

/**
 * Empty defaults for the network check and unread change callbacks, so subclasses must implement
 * only the message count and initialization callbacks.
 */
public abstract class AihelpListener implements AihelpCallback {

    @Override
    public void onNetworkCheckResult(String result) {

    }

    @Override
    public void onOperationUnreadChanged(boolean isMessageNew) {

    }
}
