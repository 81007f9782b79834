/*
 * Connects Google Play Billing results to the SDK's payment flow. Purchases that come from a query
 * or from the purchase-update listener pass through processPurchaseList and processPurchase. A
 * bought in-app item is confirmed with the server through PayCheck.orderConfirm, and an
 * unacknowledged subscription is acknowledged on the billing client. Error response codes go
 * through dispatchPurchaseState, which moves to the MAIN thread pool and tries a retry path from
 * BillingClientRetry for that code. Only when no retry starts does it report a cancel or a failure
 * through PayCallback. refreshPurchasesAsync ties a purchase query to one SDK order and reports an
 * integer outcome.
 */
package com.q1.sdk.pay.platform.google.billingclient;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.pay.PayCheck;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.platform.google.GoogleSDK;
import com.q1.sdk.pay.platform.google.cache.GoogleCacheFactory;
import com.q1.sdk.pay.platform.google.outapp.GoogleOutAppManager;
import com.q1.sdk.pay.platform.google.retry.BillingClientRetry;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.PayResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillingClientUtils extends Q1Object.Q1PayObject {

    private static final String TAG = PlatformConstants.GOOGLE.getPlatformTag() + " ";

    //region 成功的支付
    public static void processPurchaseList(List<Purchase> purchaseList){
        // With no query type, the product type parsed from each purchase is kept. The out-app
        // product query after the loop is also skipped, because TextUtils.equals(null, INAPP) is
        // false.
        processPurchaseList(purchaseList,null);
    }

    public static void processPurchaseList(List<Purchase> purchaseList, String queryProductTypeStr){
        processPurchaseList(purchaseList,queryProductTypeStr,null);
    }

    //queryProductTypeStr 不为空时，会覆盖解析出的 productType
    public static void processPurchaseList(List<Purchase> purchaseList, String queryProductTypeStr, ResultCallback<Boolean> callback){
        // A null or empty list is only logged. The callback is never invoked in that case, so a
        // caller waiting on it gets no answer.
        if(purchaseList!=null && purchaseList.size()>0){
            SDKLogger.d(TAG+"开始处理查询到已购买的商品:" + queryProductTypeStr + "，purchase 数量 = " + purchaseList.size());
            for (Purchase purchase : purchaseList) {
                // Out-app purchases are skipped here, so the callback gets no result for them.
                if (GoogleOutAppManager.checkGoogleOutApp(purchase)) {
                    //outapp 的商品由 GoogleOutAppManager 处理
                    continue;
                }
                // The same callback goes to every purchase, so it can fire once per confirmed
                // in-app purchase. With two in-app purchases, for example, it may be called twice.
                processPurchase(purchase, queryProductTypeStr, callback);
            }

            // Runs once, after the loop, and only when the query was for in-app items.
            if (TextUtils.equals(queryProductTypeStr, BillingClient.SkuType.INAPP)) {
                GoogleOutAppManager.queryGoogleOutAppProducts();
            }
        }else {
            SDKLogger.d(TAG+"开始处理查询到已购买的商品:" + queryProductTypeStr + "，purchase 数量 = " + (purchaseList == null ? 0 : purchaseList.size()));
        }

    }


    public static void processPurchase(Purchase purchase, String queryProductType, ResultCallback<Boolean> callback){
        PayParams payParams = BillingClientConvertUtils.parsePurchase(purchase);
        // A non-empty query type replaces the parsed type. A purchase found by a "subs" query is
        // therefore handled as a subscription whatever the parse produced.
        if(!TextUtils.isEmpty(queryProductType)){
            payParams.setProductType(queryProductType);
        }
        SDKLogger.d(TAG+ "Google开始处理购买订单 , 订单状态 = " + purchase.getPurchaseState() + " 订单类型 = " + payParams.getProductType() + " 游戏订单号 = " + payParams.getOrderNo());
        // States other than PURCHASED and PENDING match no case, so nothing happens and the
        // callback is not called.
        switch (purchase.getPurchaseState()){
            case Purchase.PurchaseState.PURCHASED:
                // An acknowledged subscription is skipped and an unacknowledged one is acknowledged
                // here. Only in-app purchases, or purchases with no type, go to the server.
                if(TextUtils.equals(payParams.getProductType(),BillingClient.SkuType.SUBS)
                        && purchase.isAcknowledged()){
                    //已确认过的订阅型商品，这里不处理
                    SDKLogger.d(TAG+"BillingClientUtils:processPurchase, 该订阅型商品已消耗，不再往下做处理。游戏订单号 = " + payParams.getOrderNo());
                }else if(TextUtils.isEmpty(payParams.getProductType()) || payParams.getProductType().equals(BillingClient.SkuType.INAPP)){
                    // The callback receives true when the server confirms the order and false when
                    // it fails. The cancel and product-detail callbacks do nothing, so a cancel
                    // leaves the caller with no result.
                    PayCheck.orderConfirm(payParams, new PlatformPayCallback(){
                        @Override
                        public void onPaySucceed(PayResult payResult) {
                            if(callback!=null){
                                callback.onResult(true);
                            }
                        }

                        @Override
                        public void onFailed(PayError error, PayParams payParams) {
                            if(callback!=null){
                                callback.onResult(false);
                            }
                        }

                        @Override
                        public void onCancel(PayError error, PayParams payParams) {
                        }

                        @Override
                        public void onSkuDetailsSucceed(List<ProductDetail> productDetails) {
                        }

                    });

                }else if(TextUtils.equals(payParams.getProductType(),BillingClient.SkuType.SUBS)){
                    // Reached only for a subscription that is not yet acknowledged. It is
                    // acknowledged on the device and is not sent to the server here.
                    subsPurchase(payParams, purchase);
                }
                break;
            case Purchase.PurchaseState.PENDING:
                SDKLogger.i(TAG+"BillingClientUtils:processPurchase, 该订单还未付款，不再往下做处理。游戏订单号 = " + payParams.getOrderNo());
                break;
        }
    }

    /**
     * Acknowledges the purchase by its token, using the billing client of the registered Google
     * SDK. The outcome is only logged, with no retry and no callback.
     */
    public static void subsPurchase(final PayParams paymentInfo, Purchase purchase) {
        SDKLogger.d(TAG + "开始消费 Google 购买的订阅型商品" );
        getGooglePay().getBillingClient().acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
                    SDKLogger.d(TAG + "在 Google 购买的商品消费成功, 商品ID = " + paymentInfo.getProductId() + "商品类型 = " + paymentInfo.getProductType());
                }else {
                    SDKLogger.i(TAG + "在 Google 购买的商品消费失败, 商品ID = " + paymentInfo.getProductId() + "商品类型 = " + paymentInfo.getProductType());
                }
            }
        });
    }
    //endregion

    //region SKU 刷新
    public static void refreshPurchasesAsync(BillingClient billingClient, @BillingClient.SkuType String skuType) {
        // Queries the given type and processes every purchase found, with that type overriding
        // each parsed product type. The caller gets no result.
        queryPurchasesAsync(billingClient, skuType
                , new ResultCallback<List<Purchase>>() {
                    @Override
                    public void onResult(List<Purchase> purchases) {
                        processPurchaseList(purchases, skuType);
                    }
                });
    }

    /**
     * Reports 0 when server confirmation succeeded, 1 when nothing usable was found or
     * confirmation failed, and 2 when sdkOrderId is already among the purchases. For example, a
     * query that returns purchases for other orders whose confirmation succeeds gives 0, possibly
     * more than once.
     */
    public static void refreshPurchasesAsync(BillingClient billingClient, @BillingClient.SkuType String skuType, final String productId, final String sdkOrderId, final ResultCallback<Integer> callback) {
        queryPurchasesAsync(billingClient, skuType
                , new ResultCallback<List<Purchase>>() {
                    @Override
                    public void onResult(List<Purchase> purchases) {
                        if(purchases!=null && purchases.size()!=0){
                            List<PayParams> paymentInfos = BillingClientConvertUtils.parsePurchase(purchases, productId);
                            // The conversion uses productId. If it yields nothing, 1 is reported
                            // and none of the queried purchases is processed.
                            if(paymentInfos.size()==0){
                                SDKLogger.d(TAG+"List<PaymentInfo> 为空，不重新拉起支付");
                                //通知调用返回，判断支付为失败
                                callback.onResult(1);
                                return;
                            }
                            for(PayParams resultItem : paymentInfos){
                                //如果存在SDKOrderID相同的，则表示当前订单号已完成，需要传递到服务器上
                                if(TextUtils.equals(sdkOrderId, resultItem.getSdkOrderID())){
                                    SDKLogger.d(TAG+"当前sdk订单号："+sdkOrderId+" 已完成，不重新拉起支付");
                                    //通知调用返回，当前订单已完成
                                    callback.onResult(2);
                                    processPurchaseList(purchases, skuType);
                                    return;
                                }
                            }
                            //当前订单未完成，先处理查询到的已购买商品
                            processPurchaseList(purchases, skuType, new ResultCallback<Boolean>() {
                                @Override
                                public void onResult(Boolean aBoolean) {
                                    if(aBoolean){
                                        //通知调用返回，判断支付为成功
                                        callback.onResult(0);
                                    }else {
                                        //通知调用返回，判断支付为失败
                                        callback.onResult(1);
                                    }
                                }
                            });

                        }else {
                            SDKLogger.d(TAG+"List<Purchase> 为空，不重新拉起支付");
                            //查询结果为空，返回失败
                            callback.onResult(1);
                        }
                    }
                });
    }

    /**
     * 查询已购买的商品
     *
     * @param skuType (subs== 订阅， inapp=道具)
     */
    public static void queryPurchasesAsync(BillingClient billingClient, @BillingClient.SkuType String skuType
            , final ResultCallback<List<Purchase>> callback) {
        // A failed query is passed on as an empty list, not null. That is why
        // refreshPurchasesAsync treats a failed query the same as finding nothing and reports 1.
        SDKLogger.d(TAG + "用户屏幕焦点发生变化时, 请求查询是否存在已购买商品, 查询类型 = " + skuType);
        new PayParams.Builder().platformConstants(PlatformConstants.GOOGLE).build();
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(skuType)
                .build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SDKLogger.d(TAG + "请求查询已购买商品结果成功:" + skuType);
                    if(callback!=null){
                        callback.onResult(purchasesList);
                    }
                } else {
                    SDKLogger.i(TAG + "请求查询已购买商品结果失败:" + skuType);
                    if(callback!=null){
                        callback.onResult(new ArrayList<Purchase>());
                    }
                }
            }
        });
    }

    //endregion

    //region 其他状态的消息回调
    public static int responseCodeDebug = 1;
    public static String responseMsgDebug = "模拟的错误";
    /**
     * Posts the handling to the MAIN thread pool, so the retry helpers and PayCallback always run
     * there rather than on the billing callback thread.
     */
    public static void dispatchPurchaseState(final PayParams payParams, final int code, final String msg) {
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                dispatchPurchaseStateOnUiThread(payParams, code, msg);
            }
        });
    }

    public static void dispatchPurchaseStateOnUiThread(PayParams payParams, int code, String msg){
        // Without pay params there is no order to retry or to report to. The event is tracked as
        // payException, with the original message under exception_info, and the caller gets no
        // callback.
        if (payParams == null) {
            SDKLogger.i(TAG + "BillingClientUtils:dispatchPurchaseState, paymentInfo 为空，直接返回");
            HashMap<String,Object> map = new HashMap<>();
            map.put("code",code);
            map.put("msg","paymentInfo is empty");
            map.put("exception_info",msg);
            //上报
            SDKReporterUtils.track(EventEnums.payException, map, getTag());
            return;
        }

        boolean isReTry = false;
        // The error is built once and shared by the retry helper and the final cancel or fail
        // callback.
        PayError error = BillingClientConvertUtils.responseCodeToPayError(code, msg);
        // Each retry helper returns true when it has taken over the payment. For example, code 12
        // goes to userRetry2Pay, and if that returns true the method tracks payRetry and returns
        // without any callback.
        switch (code){
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED://	-1
                //重新连接服务
                isReTry = BillingClientRetry.connectService2Pay(payParams,error);
                break;
            case BillingClient.BillingResponseCode.NETWORK_ERROR://	12
                //联网重试
                isReTry = BillingClientRetry.userRetry2Pay(payParams,error);
                break;
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR://	5
                isReTry = BillingClientRetry.updateCacheProductDetails2Pay(payParams,error);
                break;
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE://	2
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE://	3
            case BillingClient.BillingResponseCode.ERROR://	6
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED://	8
                //联网重试
                isReTry = BillingClientRetry.userRetry2Pay(payParams,error);
                break;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE://	4
                isReTry = BillingClientRetry.webPage(payParams,error);
                break;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED://	7
                isReTry = BillingClientRetry.purchaseConsume2Pay(payParams,error);
                break;
            // Codes not listed, including USER_CANCELED, leave isReTry false and go straight to
            // the final callback.
            default:
                break;
        }

        SDKLogger.d(TAG + "收到 Google 支付结果回调, responseCode = " + code + ", msg = " + msg);
        // A retry means the payment is still in progress. Reporting cancel or fail here would end
        // the flow while the retry path runs.
        if(isReTry){
            HashMap<String, Object> stringObjectMap = PayParamsHelper.wrapperPayExtraToMap(payParams);
            stringObjectMap.put("code",code);
            stringObjectMap.put("message",error.getZhTipMessage());
            SDKReporterUtils.track(EventEnums.payRetry, stringObjectMap, getTag());
            SDKLogger.d(TAG + "进入重试支付流程，支付流程还在继续。");
            return;
        }

        switch (code) {
            case BillingClient.BillingResponseCode.USER_CANCELED:
                // The cancelled order is cached under its SDK order ID before the cancel callback
                // is sent. Cancellation is reported as cancel, not as a failure.
                GoogleCacheFactory.getGoogleCancel().set(payParams.getSdkOrderID(), payParams);

                PayCallback.with(payParams.getPlatformConstants())
                        .params(payParams)
                        .cancel(error);
                break;
            // Every other code ends as a failure, including retryable codes whose helper returned
            // false.
            default:
                PayCallback.with(payParams.getPlatformConstants())
                        .params(payParams)
                        .fail(error);
                break;
        }
    }

    /**
     * On OK, each purchase is parsed on its own and reported by state: PURCHASED ends the flow,
     * PENDING reports a PAY_PENDING error, and any other state fails. The payParams argument is
     * used only on the non-OK path.
     */
    public static void dispatchPurchaseUpdated(PayParams payParams, BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if(purchases!=null && purchases.size()>0){
                for (Purchase purchase : purchases) {
                    PayParams parsePayParams = BillingClientConvertUtils.parsePurchase(purchase);
                    switch (purchase.getPurchaseState()) {
                        case Purchase.PurchaseState.PURCHASED:
                            // The state is set on the parsed params before they go to PayCallback,
                            // so the callback sees PURCHASED rather than the state the parse left.
                            parsePayParams.setState(PayParams.State.PURCHASED);
                            PayCallback.with(parsePayParams.getPlatformConstants())
                                    .params(parsePayParams)
                                    .end();
                            break;
                        case Purchase.PurchaseState.PENDING:
                            parsePayParams.setState(PayParams.State.PENDING);
                            PayCallback.with(parsePayParams.getPlatformConstants())
                                    .params(parsePayParams)
                                    .pending(new PayError(parsePayParams.getPlatformConstants()
                                            , billingResult.getResponseCode()
                                            , billingResult.getDebugMessage()
                                            , PayErrorType.PAY_PENDING));
                            break;
                        default:
                            PayCallback.with(parsePayParams.getPlatformConstants())
                                    .params(parsePayParams)
                                    .fail(new PayError(parsePayParams.getPlatformConstants()
                                            , billingResult.getResponseCode()
                                            , "开发者提示：谷歌支付回调的结果为成功，但是支付信息中的状态未指定，默认为支付失败"
                                            , PayErrorType.GOOGLE_PAY_FAIL));
                            break;
                    }
                }
                // After the callbacks, the whole list is processed again for server confirmation
                // or acknowledgement. No type override and no callback are passed, and out-app
                // purchases are skipped there.
                processPurchaseList(purchases);
            }else {
                // An OK result with no purchases reaches no PayCallback. It is only tracked as
                // payException, with the debug message attached.
                SDKLogger.i(TAG + "BillingClientUtils:dispatchPurchaseUpdated, List<Purchase> 为空，直接返回");
                HashMap<String,Object> map = new HashMap<>();
                map.put("code",billingResult.getResponseCode());
                map.put("msg","List<Purchase> is null or size<=0");
                map.put("exception_info",billingResult.getDebugMessage());
                //上报
                SDKReporterUtils.track(EventEnums.payException, map, getTag());
            }

        } else {
            // A non-OK result goes to dispatchPurchaseState with the caller's params, since no
            // purchase was returned to parse.
            dispatchPurchaseState(payParams, billingResult.getResponseCode(), billingResult.getDebugMessage());
        }
    }
    //endregion

    private static GoogleSDK getGooglePay() {
        // The cast requires that the SDK registered for GOOGLE is a GoogleSDK. The result is used
        // only to get its billing client for acknowledgement.
        return (GoogleSDK) PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE);
    }
}
