/*
 * Pay API plus a nested result listener with a success path and an error path.
 */
package com.q1.sdk.pay.server;

import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.error.PayError;

public interface PayFunSDK extends PayApi {

    public interface PayCallback {
        void onSuccess(PayResult payResult);

        void onError(PayError payError);
    }


}
