/*
 * Runs Google Play in-app and subscription payments for the pay platform layer through the Play
 * Billing library. onCreate reads the third-party-pay switches, builds a BillingClient with a
 * purchase listener (plus a user-choice billing listener when third-party pay is on), and starts
 * the connection through a GoogleServiceConnect whose success callback refreshes purchases,
 * product details and the billing country. pay keeps the request in paymentInfo, which both
 * listeners read later, and hands buying to one lazily created BillingClientV5 strategy; the
 * product queries use that same strategy's cache. billingFlowInProcess is shared between that buy
 * call and checkPurchase, and every query degrades to empty or failed results while billingClient
 * is still null, i.e. before onCreate.
 */
package com.q1.sdk.pay.platform.google;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.UserChoiceBillingListener;
import com.android.billingclient.api.UserChoiceDetails;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.ResUtils;
import com.q1.common.util.StringUtil;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.utils.AppUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.PayPlatformFun;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientStrategy;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientUtils;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientV5;
import com.q1.sdk.pay.platform.google.connect.GoogleServiceConnect;
import com.q1.sdk.pay.platform.google.outapp.GoogleOutAppManager;
import com.q1.sdk.pay.platform.google.util.GoogleThirdPay;
import com.q1.sdk.pay.platform.google.util.IndiaStateLocator;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.PlatformPayCallback;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.BillingConfigParams;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.OrderExts;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductCachedResult;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.data.ProductsDetailResult;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.pay.server.extinterface.GooglePayExtInterface;
import com.q1.sdk.report.ReportManager;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.data.GameDataManager;
import com.q1.sdk.window.WebViewManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 谷歌原生支付
 */


public class GoogleSDK extends PayPlatformFun implements GooglePayExtInterface {

    /**
     * Built in initServiceConnect during onCreate; its connectSuc callback starts all
     * post-connection refreshes, and callers reach it through googleServiceConnect().
     */
    private GoogleServiceConnect serviceConnect;
    /**
     * Built by initPurchasesUpdated, which onCreate runs before the builder so the client is
     * created with a non-null listener.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Only read by refreshProductDetailsAsync, which skips the whole product refresh while this is
     * null.
     */
    private Activity activity;
    /**
     * Handed to the strategy's buy call; checkPurchase treats true as a purchase flow in progress,
     * skips its refresh and then posts false. The value is null until something sets it, which
     * checkPurchase treats like false.
     */
    private final MutableLiveData<Boolean> billingFlowInProcess=new MutableLiveData<>();
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, the minimum gap between product cache updates; the
     * product is computed as int and widened, and fits in int.
     */
    long FOUR_HOURS = 4 * 60 * 60 * 1000;
    /**
     * Null until onCreate builds it; every query below checks for null before using it.
     */
    private BillingClient billingClient;
    /**
     * Created on first use by billingClientContext and then reused, so all buys and queries share
     * its product cache.
     */
    private BillingClientStrategy billingClientStrategy;
    /**
     * The PayParams of the latest pay call, read by the purchase and user-choice listeners; null
     * until pay runs, and each pay call replaces it.
     */
    private PayParams paymentInfo;

    /**
     * "0" turns third-party pay off; set from remote config or resources by checkOpenThirdPay.
     */
    private String openThirdPay;
    /**
     * An empty value also turns third-party pay off, whatever openThirdPay holds.
     */
    private String thirdPayType;

    public GoogleServiceConnect googleServiceConnect() {
        return serviceConnect;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }



    @Override
    public void pay(final PayParams param) {
        // checkInitFail gets a log line describing the purchase; when it returns true the caller
        // receives a PayError with code "1000" and type GOOGLE_INIT_ERROR, and no purchase starts.
        if (checkInitFail("pay Google 准备启动购买流程, " +
                "商品ID = " + param.getProductId() + ", " +
                "价格 = " + param.getMoney() + ", " +
                "货币 = " + param.getCurrencyType())) {
            PayError error = new PayError(param.getPlatformConstants(),"1000","开发者提示：Google平台初始化失败。",PayErrorType.GOOGLE_INIT_ERROR);
            PayCallback.with(param.getPlatformConstants()).params(param).fail(error);
            return;
        }
        // Kept in the field so the purchase listener can match later Google updates to this
        // request.
        paymentInfo = param;
        //Google结算库，购买类型
        paymentInfo.setProductType(param.getGooglePayType() == 2 ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP);
        // The response code of this feature check only chooses the api_version label "5.0.0" or
        // "4.0.0" in the report below; buying always goes through the V5 strategy.
        boolean v5api = billingClient.isFeatureSupported(
                "fff").getResponseCode() == BillingClient.BillingResponseCode.OK;
        // Play services version, Play Store version and that label are recorded as user properties
        // before each buy.
        ReportManager.getInstance().thinkingAttributesBuilder().setUserSet(
                "service_version", AppUtils.getGoogleServiceVersion()
        ).setUserSet(
                "store_version", AppUtils.getPlayStoreVersion()
        ).setUserSet(
                "api_version", v5api ? "5.0.0" : "4.0.0"
        ).addThinking(ReportTarget.THINKING_SDK).userSet();
        // The strategy receives billingFlowInProcess so checkPurchase can see an open flow.
        billingClientContext().buy(billingClient, paymentInfo,billingFlowInProcess);
    }

    public void initPurchasesUpdated(){
        // Every purchase update from Google, including ones not started by pay in this session, is
        // forwarded with whatever paymentInfo currently holds, which may be null if pay was never
        // called.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult,
                                           List<Purchase> purchases) {
                SDKLogger.d("Google 主动回调支付状态，" +
                        "responseCode = " + billingResult.getResponseCode() + ", " +
                        "debugMessage = " + billingResult.getDebugMessage());
                BillingClientUtils.dispatchPurchaseUpdated(paymentInfo, billingResult, purchases);
            }
        };
    }

    private void initServiceConnect(){
        serviceConnect = new GoogleServiceConnect() {
            @Override
            public void retryConnect() {
                SDKLogger.i( "Google Service开始重新连接");
                // Reconnects with the same client built in onCreate rather than building a new
                // one.
                startConnect(billingClient);
            }

            @Override
            public void connectSuc(int responseCode) {
                // After each successful connection, owned INAPP and SUBS purchases and the
                // configured product IDs are refreshed, then the Play billing country is fetched.
                refreshPurchasesAsync();
                refreshProductDetailsAsync();
                getBillingConfigAsync(new IQ1Callback<BillingConfigParams>() {
                    @Override
                    public void onSuccess(BillingConfigParams data) {
                        // The state lookup only runs for country code "IN" with third-party pay
                        // on, using the same two switches that onCreate uses to pick the billing
                        // mode.
                        if(TextUtils.equals(data.countryCode, "IN") && !TextUtils.equals(openThirdPay,"0") && !TextUtils.isEmpty(thirdPayType)){
                            new IndiaStateLocator(Q1ContextWrapper.getContext()).getState(new IndiaStateLocator.StateCallback() {
                                @Override
                                public void onSuccess(String state_code, String state_name) {
                                    Q1Object.Q1PayObject.SDKLogger.d("获取到的绑信息：" + state_code);
                                    if(!TextUtils.isEmpty(state_code)){
                                        // An empty state code is not stored, so the previously
                                        // cached value under "UserCountryStateCode" stays.
                                        Q1CacheUtils.setSPreferencesData("UserCountryStateCode", state_code);
                                    }
                                }
                                @Override
                                public void onError(String error) {
                                    Q1Object.Q1PayObject.SDKLogger.d("获取绑信息失败：" + error);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {

                    }
                });
            }

            @Override
            public void connectFailed(int responseCode, String debugMessage) {

            }

            @Override
            public void disconnected() {

            }
        };
    }

    /**
     * 获取策略实例
     *
     * @return 策略实例
     */
    private BillingClientStrategy billingClientContext() {
        // Creates the V5 strategy only once; later calls return the same instance.
        if (billingClientStrategy == null) {
            SDKLogger.d("调用Play结算库 V5 API");
            billingClientStrategy = new BillingClientV5();
        }
        return billingClientStrategy;
    }

    /**
     * 异步刷新订单信息。
     *
     */
    private void refreshPurchasesAsync() {
        BillingClient bc = getBillingClient();
        // Without a client there is nothing to refresh and both product types are skipped.
        if (bc != null) {
            BillingClientUtils.refreshPurchasesAsync(bc, BillingClient.ProductType.INAPP);
            BillingClientUtils.refreshPurchasesAsync(bc, BillingClient.ProductType.SUBS);
        }
    }

    /**
     * 异步刷新商品详情。
     *
     */
    private void refreshProductDetailsAsync() {
        // Needs an activity for resources; the product IDs come from the google_play_inapp and
        // google_play_subs string arrays, an empty array skips that type, and no callback is
        // passed.
        if(activity != null){
            if (getBillingClient() != null) {
                String[] sIds = activity.getResources().getStringArray(R.array.google_play_inapp);
                if(sIds != null && sIds.length > 0){
                    billingClientContext().queryProductsAsync(getBillingClient(), sIds, BillingClient.ProductType.INAPP, null);
                }
                String[] SubsIds = activity.getResources().getStringArray(R.array.google_play_subs);
                if(SubsIds != null && SubsIds.length > 0){
                    billingClientContext().queryProductsAsync(getBillingClient(), SubsIds, BillingClient.ProductType.SUBS, null);
                }
            }
        }
    }

    /**
     * 异步刷新订单信息。
     */
    @Override
    public void queryPurchase() {
        // Delegates to checkPurchase with the current role and server from GameDataManager, so the
        // same in-progress rule applies.
        checkPurchase(getPlatform(), GameDataManager.getInstance().getRoleId(), GameDataManager.getInstance().getServerId());
    }


    private void checkOpenThirdPay(){
        // Remote config ext keys take priority; a key that is empty falls back to its resource
        // string, e.g. an empty remote "OpenGoogleThirdPay" with resource value "1" leaves
        // openThirdPay as "1".
        String thirdPay_temp = CacheFactory.obtainRepository(ConfigRepository.class).getExtKeys("OpenGoogleThirdPay");
        String thirdPayType_temp = CacheFactory.obtainRepository(ConfigRepository.class).getExtKeys("GoogleThirdPayType");
        thirdPay_temp = TextUtils.isEmpty(thirdPay_temp) ? ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_OPEN_GOOGLE_THIRD_PAY") : thirdPay_temp;
        thirdPayType_temp = TextUtils.isEmpty(thirdPayType_temp) ? ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_GOOGLE_THIRD_PAY_TYPE") : thirdPayType_temp;
        openThirdPay = thirdPay_temp;
        thirdPayType = thirdPayType_temp;
    }

    /**
     * Starts at construction time, so the first cache update can only run four hours after this
     * object is created.
     */
    long updateCacheProductTime = System.currentTimeMillis();

    private void updateCacheProductDetails() {
        // Example: 3 hours elapsed is 10,800,000 ms, below 14,400,000, so the update is skipped.
        if((System.currentTimeMillis() - updateCacheProductTime) < FOUR_HOURS){
            SDKLogger.d("间隔时间不够，不更新商品缓存");
            return;
        }
        SDKLogger.d("间隔时间满足:" + FOUR_HOURS + "  开始更新商品缓存");
        BillingClient bc = getBillingClient();
        if (bc != null) {
            billingClientContext().updateCacheProductDetails(bc);
            // The timestamp only advances when a client exists, so a call made without a client
            // leaves the next call free to retry.
            updateCacheProductTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The third-party settings must be read first because they decide which builder branch
        // runs; the listeners must exist before the builder uses them.
        checkOpenThirdPay();
        initServiceConnect();
        initPurchasesUpdated();
        // Enables pending purchases for one-time products and automatic service reconnection on
        // every client built here.
        BillingClient.Builder builder = BillingClient.newBuilder(Q1ContextWrapper.getContext()).setListener(purchasesUpdatedListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .enableAutoServiceReconnection();
        // Either switch being off ("0", or an empty type) builds a plain client without user
        // choice billing.
        if(TextUtils.equals(openThirdPay,"0") || TextUtils.isEmpty(thirdPayType)){
            SDKLogger.d("未开启三方支付：" + TextUtils.equals(openThirdPay,"0") + "||" + TextUtils.isEmpty(thirdPayType));
            billingClient = builder.build();
            serviceConnect.startConnect(billingClient);
        }else{
            SDKLogger.d("开启三方支付：" + openThirdPay + "||" + thirdPayType);
            // When the user picks alternative billing in the Google dialog, the current request is
            // marked as third-party pay, a paySelectThird event is tracked with its pay extras,
            // and the choice details go to GoogleThirdPay with the configured type.
            builder.enableUserChoiceBilling(new UserChoiceBillingListener() {
                @Override
                public void userSelectedAlternativeBilling(
                        UserChoiceDetails details) {
                    SDKLogger.d("用户选择三方支付");
                    // Reads the paymentInfo stored by the latest pay call.
                    paymentInfo.setIsThirdPay("1");
                    HashMap<String, Object> paramsMap = PayParamsHelper.wrapperPayExtraToMap(paymentInfo);
                    SDKReporterUtils.track(EventEnums.paySelectThird, paramsMap, getTag());
                    GoogleThirdPay.userSelectedAlternativeBilling(details,paymentInfo,thirdPayType);
                }
            });
            //生成BillingClient对象
             billingClient = builder.build();
            serviceConnect.startConnect(billingClient);
        }
    }


    /**
     * The application and activity lifecycle hooks below take no action for this platform.
     */
    @Override
    public void appInit(CommonConfig config, Application application) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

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
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }

    @Override
    public void querySkuDetailsAsync(String[] productIdList, int productType, final QueryDetailCallback callback) {
        // Type 2 maps to SUBS; any other value maps to INAPP.
        String skuType = productType == 2 ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        BillingClient bc = getBillingClient();
        if (bc != null) {
            billingClientContext().queryProductsAsync(bc, productIdList, skuType, callback);
            return;
        }
        // Without a client the callback still gets success, with an empty list, rather than a
        // failure.
        if (callback != null){
            callback.success(new ArrayList<ProductDetail>());
        }
        SDKLogger.w("查询商品详情失败（异步），BillingClient 未初始化，请确认是否正确设置了channelType值，并正确集成了BillingClient依赖。");
    }

    @Override
    public void querySkuDetailsAsync(final PlatformConstants platform, String[] productIdList, int productType, final ResultCallback<ProductsDetailResult> callback) {
        String skuType = productType == 2 ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        BillingClient bc = getBillingClient();
        // Filled only on success; both outcomes and the missing-client case go through
        // productsDetailCallback, so the caller always gets a code, and a failure yields ALL_FAIL.
        final List<ProductDetail> result = new ArrayList<>();
        if (bc != null) {
            billingClientContext().queryProductsAsync(bc, productIdList, skuType, new QueryDetailCallback() {
                @Override
                public void success(List<ProductDetail> list) {
                    result.addAll(list);
                    productsDetailCallback(productIdList, result, callback);
                }

                @Override
                public void failed(PayError error) {
                    productsDetailCallback(productIdList, result, callback);
                }
            });
        } else {
            productsDetailCallback(productIdList, result, callback);
            SDKLogger.w("查询商品详情失败（异步），BillingClient 未初始化，请确认是否正确设置了channelType值，并正确集成了BillingClient依赖。");
        }
    }


    @Override
    public void querySkuDetails(PayParams paramsa, final ResultCallback<PayParams> callback) {
        // Looks up one product to attach its real price and currency to the order before paying.
        String skuType = paramsa.getGooglePayType() == 2 ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        final PayParams params = paramsa;
        BillingClient bc = getBillingClient();
        if (bc != null) {
            billingClientContext().queryProducts(bc, params.getProductId(), skuType, new QueryDetailCallback() {
                @Override
                public void success(List<ProductDetail> list) {
                    // Only a detail whose ID equals the requested one is used; the first match
                    // wins.
                    for (ProductDetail detail : list) {
                        if (!TextUtils.equals(detail.getProductId(), params.getProductId())) {
                            continue;
                        }
                        OrderExts orderExts = new OrderExts();
                        // The amount is divided by 1,000,000, e.g. 4990000 becomes "4.99".
                        orderExts.setActualAmount(String.valueOf(new Double(detail.getAmount()) / 1000000.0));
                        orderExts.setActualCurrency(detail.getCurrencyCode());
                        // The extension is signed with the order's own sign before it is attached.
                        orderExts.sign(params.getOrderSign());
                        params.setOrderExts(orderExts);
                        SDKLogger.d("查询商品详情（金额货币）成功");
                        callback.onResult(params);
                        return;
                    }
                    SDKLogger.i("查询商品详情（金额货币）失败");
                    // With no matching product the params come back unchanged; the callback is
                    // always invoked so the pay flow can go on.
                    callback.onResult(params);
                }

                @Override
                public void failed(PayError error) {
                    SDKLogger.i("查询商品详情（金额货币）失败");
                    callback.onResult(params);
                }
            });
        } else {
            // With no client and no callback nothing happens.
            if (callback != null){
                SDKLogger.i("查询商品详情（金额货币）失败");
                callback.onResult(params);
            }
        }
    }


    @Override
    public void querySkuDetails(final PlatformConstants platform, String[] productIdList, int productType, final ResultCallback<ProductsDetailResult> callback) {
        // Copied into a mutable list because entries found in the cache are removed from it.
        List<String> ids = new ArrayList<>(Arrays.asList(productIdList));
        final List<ProductDetail> result = new ArrayList<>();
        if (getBillingClient() != null) {
            result.addAll(billingClientContext().queryCachedProducts(productIdList));
        }
        for (ProductDetail detail : result) {
            // remove drops only the first equal entry, so a request for "a","a" with one cached
            // "a" still queries "a" once.
            ids.remove(detail.getProductId());
        }
        if (!ids.isEmpty()) {
            // Only the IDs missing from the cache go to Google; fetched details are appended to
            // the cached ones.
            querySkuDetailsAsync(platform, ids.toArray(new String[0]), productType, new ResultCallback<ProductsDetailResult>() {
                @Override
                public void onResult(ProductsDetailResult productsDetailResult) {
                    result.addAll(productsDetailResult.getProductInfoList());
                    // The merged list is graded against the original ID array, not the reduced
                    // one.
                    productsDetailCallback(productIdList, result, callback);
                }
            });
        } else {
            productsDetailCallback(productIdList, result, callback);
        }
    }


    @Override
    public ProductCachedResult getCachedProducts(String[] productIds) {
        ProductCachedResult productCachedResult = new ProductCachedResult();
        // Both guards return code 0 with a message and no products: first when there is no top
        // activity, then when the ID array is null or empty.
        Activity currentActivity = Q1ContextWrapper.getTopActivity();
        if(currentActivity == null){
            productCachedResult.setCode(0);
            productCachedResult.setMsg(" Activity is null ");
            return productCachedResult;
        }
        if (productIds == null || productIds.length <= 0) {
            productCachedResult.setCode(0);
            productCachedResult.setMsg("skuList is null.");
            return productCachedResult;
        }
        if (getBillingClient() != null) {
            // Without a client the product list stays unset but the country is still filled in.
            productCachedResult.setProductInfoList(billingClientContext().queryCachedProducts(productIds));
        }

        try {
            // The country comes from the first locale of the activity's configuration; both
            // Exception and Error are caught, so a failure only leaves the country unset.
            String countryCode = currentActivity.getResources().getConfiguration().getLocales().get(0).getCountry();
            if(!TextUtils.isEmpty(countryCode)){
                productCachedResult.setCountry(countryCode);
            }
        }catch (Exception e){
            SDKLogger.w("获取国家代码捕获异常 msg = " + e.getMessage());
        }catch (Error error){
            SDKLogger.w("获取国家代码捕获异常 msg = " + error.getMessage());
        }

        return productCachedResult;
    }


    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants platform, String[] productIdList) {
        // Synchronous and cache-only; IDs not in the cache simply lower the result code.
        List<ProductDetail> result = new ArrayList<>();
        if (getBillingClient() != null) {
            result.addAll(billingClientContext().queryCachedProducts(productIdList));
        }
        // No callback, so the graded result is only returned.
        return productsDetailCallback(productIdList, result, null);
    }

    @Override
    public ProductCachedResult getCachedProducts() {
        ProductCachedResult productCachedResult = new ProductCachedResult();
        if (getBillingClient() != null) {
            // Returns every cached product; without a client the list is left unset.
            productCachedResult.setProductInfoList(billingClientContext().queryCachedProducts());
        }
        return productCachedResult;
    }


    @Override
    public ProductsDetailResult getCachedSkuDetails(PlatformConstants platform) {
        List<ProductDetail> result = new ArrayList<>();
        if (getBillingClient() != null) {
            result.addAll(billingClientContext().queryCachedProducts());
        }
        // A null ID list grades only on whether anything was cached.
        return productsDetailCallback(null, result, null);
    }

    /**
     * 查询订单信息
     * <p>
     * 购买流程进行中时不刷新，只重置购买流程标记。
     *
     * @param platform 当前支付渠道
     */
    @Override
    public void checkPurchase(PlatformConstants platform, String roleId, int serverId) {
        // A null or false flag means no purchase flow is open, so purchases are refreshed and the
        // product cache may update.
        Boolean run2Check = billingFlowInProcess.getValue();
        if (run2Check == null || !run2Check) {
            refreshPurchasesAsync();
            updateCacheProductDetails();
        }
        if (run2Check != null && run2Check) {
            // postValue delivers on the main thread later, so getValue can still return true until
            // that happens.
            billingFlowInProcess.postValue(false);
        }
    }

    /**
     * 回调商品信息
     */
    private ProductsDetailResult productsDetailCallback(final String[] productIdList, List<ProductDetail> result, final ResultCallback<ProductsDetailResult> callback) {
        final ProductsDetailResult productsDetailResult = new ProductsDetailResult();
        // The country is the last non-empty value that getBillingConfigAsync stored under
        // "UserCountryCode".
        productsDetailResult.setCountry(Q1CacheUtils.getSPreferencesData("UserCountryCode",String.class));
        // 未指定商品ID列表
        if (productIdList == null) {
            // With no ID list there is nothing to compare against, so any result counts as full
            // success.
            productsDetailResult.setCode(result.isEmpty() ? ProductsDetailResult.ALL_FAIL : ProductsDetailResult.ALL_SUCCESS);// -1 全部失败
            productsDetailResult.setMsg(result.isEmpty() ? "all fail" : "all success");
            productsDetailResult.setProductInfoList(result);
            if (callback != null) callback.onResult(productsDetailResult);
            return productsDetailResult;
        }
        if (result.isEmpty()) {
            productsDetailResult.setCode(ProductsDetailResult.ALL_FAIL);// -1 全部失败
            productsDetailResult.setMsg("all fail");
            productsDetailResult.setProductInfoList(result);
            if (callback != null) callback.onResult(productsDetailResult);
            return productsDetailResult;
        }
        // Example: 3 IDs requested and 2 details found gives PART_SUCCESS; 3 found gives
        // ALL_SUCCESS, and more details than IDs also counts as ALL_SUCCESS.
        productsDetailResult.setCode(result.size() < productIdList.length ? ProductsDetailResult.PART_SUCCESS : ProductsDetailResult.ALL_SUCCESS);// -2 部分失败
        productsDetailResult.setMsg(result.size() < productIdList.length ? "part success" : "all success");
        productsDetailResult.setProductInfoList(result);
        if (callback != null) callback.onResult(productsDetailResult);
        return productsDetailResult;
    }

    @Override
    public void getBillingConfigAsync(IQ1Callback<BillingConfigParams> callback) {
        BillingClient bc = getBillingClient();
        BillingConfigParams billingConfigParams = new BillingConfigParams();
        if (bc != null) {
            // Asks Play for the billing config of the signed-in user; the answer arrives
            // asynchronously in the listener.
            bc.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), new BillingConfigResponseListener() {
                @Override
                public void onBillingConfigResponse(BillingResult billingResult,
                                                    BillingConfig billingConfig) {
                    // Process the result.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && billingConfig != null) {
                        // The country is cached only when non-empty, so an empty answer keeps the
                        // previous value for productsDetailCallback.
                        billingConfigParams.countryCode = billingConfig.getCountryCode();
                        if(!TextUtils.isEmpty(billingConfig.getCountryCode())){
                            Q1CacheUtils.setSPreferencesData("UserCountryCode",billingConfig.getCountryCode());
                        }
                        if(callback != null){
                            callback.onSuccess(billingConfigParams);
                        }
                        SDKLogger.d("查询用户在 Google Play 中使用的国家/地区设置  成功：" + billingConfig.getCountryCode());
                    } else {
                        if(callback != null){
                            // Passes the library's response code and debug message through
                            // unchanged.
                            callback.onError(billingResult.getResponseCode(), billingResult.getDebugMessage());
                        }
                        SDKLogger.i("查询用户在 Google Play 中使用的国家/地区设置  失败：" + billingResult.getResponseCode() + "--" + billingResult.getDebugMessage());
                    }
                }
            });
        } else {
            // Without a client the callback gets error 1003.
            callback.onError(Integer.parseInt("1003"),"谷歌支付初始化失败，请检查集成");
        }
        
    }


    @Override
    public void queryGooglePointsProducts() {
        // The Google points methods all delegate to GoogleOutAppManager and use none of this
        // class's state.
        GoogleOutAppManager.queryGoogleOutAppProducts();
    }

    @Override
    public void setGooglePointsListener(GooglePointsListener pointsListener) {
        GoogleOutAppManager.setGooglePointsListener(pointsListener);
    }

    @Override
    public void requestGooglePoints(GooglePointsData[] list) {
        GoogleOutAppManager.requestGooglePoints(list);
    }

    @Override
    public void requestGooglePoints(GooglePointsData[] list, String userId, int serverId) {
        GoogleOutAppManager.requestGooglePoints(list, userId, serverId);
    }

    @Override
    public void linkGooglePlay(String url) {
        // Tries the Play Store app first, then any app that handles the URL, and finally the
        // in-app web view; an ActivityNotFoundException from starting an activity is only logged.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setPackage("com.android.vending");
            if(intent.resolveActivity(Q1ContextWrapper.getTopActivity().getPackageManager()) != null){
                Q1ContextWrapper.getTopActivity().startActivity(intent);
            }else{
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if(intent.resolveActivity(Q1ContextWrapper.getTopActivity().getPackageManager()) != null){
                    Q1ContextWrapper.getTopActivity().startActivity(intent);
                }else{
                    WebViewManager.openWebView(url);
                }
            }
        } catch (ActivityNotFoundException e) {
            SDKLogger.e("linkGooglePlay失败:" + e.getMessage());
        }
    }

    @Override
    public void linkGooglePlaySub(String productId) {
        // The remote config link wins; when it is empty the default subscriptions page is used.
        String url = CacheFactory.obtainRepository(ConfigRepository.class).getExtKeys("GooglePlaySubLink");
        if(TextUtils.isEmpty(url)){
            url = "https://play.google.com/store/account/subscriptions";
        }
        // Without a product ID the base link opens as is, with no query string.
        if(TextUtils.isEmpty(productId)){
            linkGooglePlay(url);
            return;
        }
        // A product ID adds sku and package parameters built by StringUtil.convertMap2String after
        // "?".
        url = url + "?";
        Map<String,String> urlParam = new HashMap<>();
        urlParam.put("sku", productId);
        urlParam.put("package", AppParameter.getAppPackageName());
        linkGooglePlay(url + StringUtil.convertMap2String(urlParam));
    }

    /**
     * Exposes the payCallback held by the base class.
     */
    public PlatformPayCallback getPayCallback() {
        return payCallback;
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void requestApi(ExpandData expandData, ExpandCallback expandCallback) {

    }

    /**
     * 删除该商品缓存的商品信息。
     *
     * @param productId 商品Id
     */
    public void deleteCacheProductDetails(String productId) {
        BillingClient bc = getBillingClient();
        // Without a client no cache entry is deleted and nothing is logged.
        if (bc != null) {
            SDKLogger.d("将商品" + productId + "缓存的商品信息删除");
            billingClientContext().deleteCacheProductDetails(bc, productId);
        }
    }


}
