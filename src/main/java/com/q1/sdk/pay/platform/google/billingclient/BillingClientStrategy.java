package com.q1.sdk.pay.platform.google.billingclient;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.q1.sdk.pay.server.data.PayParams;

/**
 * Strategy that starts a purchase on a given BillingClient.
 */
public interface BillingClientStrategy extends IProductDetails {


    /**
     * billingFlowInProcess is set to true once the purchase flow has been launched.
     */
    void buy(BillingClient billingClient, PayParams payParams, MutableLiveData<Boolean> billingFlowInProcess);
}
