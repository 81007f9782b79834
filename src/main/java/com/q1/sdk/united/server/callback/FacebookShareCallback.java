/*
 * Reports the three outcomes of a Facebook share: success, cancel, or error text.
 */
package com.q1.sdk.united.server.callback;

public interface FacebookShareCallback {
    void onFacebookShareSuccess();

    void onFacebookShareCancel();

    void onFacebookShareError(String error);
}
