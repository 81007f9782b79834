/*
 * Receives events from a payment platform: product details after a query, a PayResult on success,
 * and a PayError with the request's PayParams on cancel or failure.
 */
package com.q1.sdk.pay.server.callback;

import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.List;

public interface PlatformPayCallback {

    void onSkuDetailsSucceed(List<ProductDetail> detailList);

    void onPaySucceed(PayResult payParams);

    void onCancel(PayError error, PayParams params);

    void onFailed(PayError error, PayParams params);
}
