/*
 * Share outcome listener driven by CallbackMgr's dispatchShareSuc, dispatchShareFailed and
 * dispatchShareCancel.
 */
package com.q1.sdk.callback;

public interface IQ1ShareCallback {

    void onSuccess();

    void onError(String msg);

    void onCancel();

}
