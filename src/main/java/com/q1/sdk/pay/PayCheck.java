/*
 * Confirms a completed store purchase with the server. orderConfirm builds a developer payload,
 * picks a router command from the payment platform and sends the purchase data and signature
 * through PayRequest.orderConfirm. Success, product details and failure are forwarded to the
 * optional PlatformPayCallback.
 */
package com.q1.sdk.pay;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.pay.callback.PayPlatformDefCallback;
import com.q1.sdk.pay.net.PayRequest;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;

import java.util.List;

public class PayCheck {

    /**
     * 订单核实
     */
    public static void orderConfirm(PayParams payParams){
        // With no callback passed, this class forwards none of the confirmation results.
        orderConfirm(payParams,null);
    }
    public static void orderConfirm(final PayParams payParams,final PlatformPayCallback platformPayCallback) {
        // The payload is the JSON of wrapperDeveloperPayloadToMap, except that Huawei and OneStore
        // send the fixed strings set below instead.
        String developerPayload = GsonUtils.toJson(PayParamsHelper.wrapperDeveloperPayloadToMap(payParams));
        if(payParams.getPlatformConstants() == PlatformConstants.Huawei){
            developerPayload = "huawei";
        }else if(payParams.getPlatformConstants() == PlatformConstants.OneStore){
            developerPayload = "onestore";
        }
        PayRequest.orderConfirm(getCmdForPayType(payParams.getPlatformConstants()),
                payParams.getPlatformPurchaseData(),
                payParams.getPlatformDataSignature(),
                developerPayload,
                new PayPlatformDefCallback(payParams){
                    @Override
                    public void onPaySucceed(PayResult payResult) {
                        // Each forward checks for null because the one-argument overload passes no
                        // callback.
                        if(platformPayCallback != null){
                            platformPayCallback.onPaySucceed(payResult);
                        }
                    }

                    @Override
                    public void onSkuDetailsSucceed(List<ProductDetail> productList) {
                        if(platformPayCallback != null){
                            platformPayCallback.onSkuDetailsSucceed(productList);
                        }
                    }

                    @Override
                    public void onFailed(PayError payError, PayParams payParams) {
                        if(platformPayCallback != null){
                            platformPayCallback.onFailed(payError,payParams);
                        }
                    }
                });
    }

    /**
     * Every platform not matched here, GOOGLE included, falls back to GoogleOrderConfirm.
     */
    private static Router.Cmd getCmdForPayType(PlatformConstants payType) {
        if(payType == PlatformConstants.OneStore){
            return Router.Cmd.OneStoreOrderConfirm;
        }else if(payType == PlatformConstants.Huawei){
            return Router.Cmd.HuaWeiOrderConfirm;
        }else if(payType == PlatformConstants.Amazon){
            return Router.Cmd.AmazonOrderConfirm;
        }else {
            return Router.Cmd.GoogleOrderConfirm;
        }
    }
}
