/*
 * Do-nothing AihelpCallback whose four methods have empty bodies, so it can be passed where a
 * callback is required and no event matters.
 */
package com.q1.sdk.business.abroad.callback;

/**
 * AihelpCallback接口默认实现类
 *
 */
@Deprecated
public class AihelpDefaultCallback implements AihelpCallback {

    @Override
    public void onAIHelpInitialized() {

    }

    @Override
    public void onMessageCountArrived(int messageCount) {

    }

    @Override
    public void onNetworkCheckResult(String result) {

    }

    @Override
    public void onOperationUnreadChanged(boolean unread) {

    }
}
