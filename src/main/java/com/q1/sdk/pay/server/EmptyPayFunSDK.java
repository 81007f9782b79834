/*
 * Pay module whose members all do nothing: lifecycle hooks, init, pay, sku queries and purchase
 * checks have empty bodies, and the three getters return null. pay and the query methods never
 * call their callbacks, so a caller waiting on a result gets no reply. createPlatformManager also
 * returns null, so no platform manager is built for this module.
 */
package com.q1.sdk.pay.server;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductsDetailResult;

public class EmptyPayFunSDK extends PayFunSDKModule {
    @Override
    public CommPlatformManager createPlatformManager() {
        // Callers receive no platform manager from this module.
        return null;
    }

    @Override
    public void appInit(CommonConfig config, Application application) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void init() {

    }

    /**
     * No order is placed and no pay callback fires.
     */
    @Override
    public void pay(PayParams payInfo) {

    }

    @Override
    public void querySkuDetails(PlatformConstants platfromConstants, String[] skuList, final int type, ResultCallback<ProductsDetailResult> resultCallback) {

    }

    @Override
    public void querySkuDetailsAsync(final PlatformConstants platfromConstants, String[] skuList, final int type, ResultCallback<ProductsDetailResult> resultCallback) {

    }

    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants platfromConstants) {
        // Both getCachedSkuDetails overloads return null instead of an empty result.
        return null;
    }

    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants platfromConstants, String[] skuList) {
        return null;
    }

    @Override
    public void checkPurchase(PlatformConstants platfromConstants, String type, int sdkcode) {

    }
}
