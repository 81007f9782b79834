/*
 * Wraps the Play Billing product-detail query and purchase launch for a payment request, keeping a
 * product-id keyed cache of ProductDetails that the purchase and query paths read, fill or
 * refresh. buy looks in the cache first and otherwise queries the single product;
 * launchBillingFlow then builds the flow params, opens the purchase screen on the top activity and
 * posts whether it opened to the caller's LiveData. The query methods fill the same cache and
 * convert entries to ProductDetail models through buildProductDetail. updateCacheProductDetails
 * re-queries every cached id by type, and deleteCacheProductDetails drops one entry. Each stage
 * sends tracking events and routes failures to BillingClientUtils or PayCallback.
 */
package com.q1.sdk.pay.platform.google.billingclient;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.UnfetchedProduct;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.Base64Utils;
import com.q1.sdk.pay.PayParamsHelper;
import com.q1.sdk.pay.callback.PayCallback;
import com.q1.sdk.pay.platform.google.cache.GoogleCacheFactory;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One instance owns the cache below, so cached details persist across calls for as long as the
 * instance is kept.
 */
public class BillingClientV5 extends Q1Object.Q1PayObject implements BillingClientStrategy {

    /**
     * Prefix for every log line, with a trailing space before the message.
     */
    private final String TAG = PlatformConstants.GOOGLE.getPlatformTag() + " ";
    /**
     * Keyed by product id; a Hashtable rejects null keys, so product ids passed to get, put or
     * remove must be non-null, and its synchronized access suits the listener callbacks that write
     * it from outside the calling thread.
     */
    private final Hashtable<String, ProductDetails> cacheProductDetails = new Hashtable<>();

    @Override
    public void buy(BillingClient billingClient, PayParams params, MutableLiveData<Boolean> billingFlowInProcess) {
        SDKReporterUtils.track(EventEnums.queryProducts, PayParamsHelper.wrapperPayExtraToMap(params), getTag());

        // A hit skips the network query entirely, so details fetched earlier by queryProductsAsync
        // or a prior buy are reused as-is.
        ProductDetails item = cacheProductDetails.get(params.getProductId());

        // 缓存里，能获取到商品则直接拉起支付
        if (item != null) {
            SDKLogger.d(TAG + "读取 Google 缓存商品详情成功, 商品ID = " + params.getProductId());
            SDKReporterUtils.track(EventEnums.queryProductsSuc, PayParamsHelper.wrapperPayExtraToMap(params), getTag());
            // postValue rather than setValue because the same call is made from the query listener
            // below, which need not run on the main thread.
            billingFlowInProcess.postValue(launchBillingFlow(billingClient, params, item));
            return;
        }

        // 缓存里没有获取到，则实时查询
        SDKLogger.d(TAG + "实时查询 Google 商品详情, 商品ID = " + params.getProductId());
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(getProductDetailsParams(params.getProductId(), params.getProductType()))
                        .build();

        // The listener runs later, so buy returns before the result; the outcome reaches the
        // caller only through billingFlowInProcess, dispatchPurchaseState or PayCallback.
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult queryProductDetailsResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    SDKLogger.i(TAG + "查询 Google 商品详情失败, responseCode = " + responseCode
                            + ", debugMessage = " + billingResult.getDebugMessage());
                    Map<String, Object> eventMap = PayParamsHelper.wrapperPayExtraToMap(params);
                    eventMap.put("code", responseCode);
                    eventMap.put("message", billingResult.getDebugMessage());
                    SDKReporterUtils.track(EventEnums.queryProductsFail, eventMap, Q1Object.Q1PayObject.getTag());
                    // A non-OK query never posts to billingFlowInProcess; the response code is
                    // handed to dispatchPurchaseState instead.
                    BillingClientUtils.dispatchPurchaseState(params, responseCode, billingResult.getDebugMessage());
                    return;
                }

                List<ProductDetails> skuDetailsList = queryProductDetailsResult.getProductDetailsList();
                // The success event is tracked for each returned detail before the id check, and
                // the loop stops at the first detail whose id equals the requested one, caching it
                // before launching.
                for (ProductDetails skuDetails : skuDetailsList) {
                    SDKLogger.d(TAG + "查询 Google 商品详情成功 skuDetails = " + GsonUtils.toJson(skuDetails));
                    SDKReporterUtils.track(EventEnums.queryProductsSuc, PayParamsHelper.wrapperPayExtraToMap(params), Q1Object.Q1PayObject.getTag());
                    if (skuDetails.getProductId().equals(params.getProductId())) {
                        cacheProductDetails.put(params.getProductId(), skuDetails);
                        billingFlowInProcess.postValue(launchBillingFlow(billingClient, params, skuDetails));
                        return;
                    }
                }

                // Stays 0 when the product is absent from the unfetched list; if several entries
                // match, the last one's status wins.
                int unFetchedStatusCode = 0;
                List<UnfetchedProduct> unfetchedSkuDetailsList = queryProductDetailsResult.getUnfetchedProductList();
                for (UnfetchedProduct unfetchedProduct : unfetchedSkuDetailsList) {
                    if (unfetchedProduct.getProductId().equals(params.getProductId())) {
                        unFetchedStatusCode = unfetchedProduct.getStatusCode();
                    }
                }

                SDKLogger.i(TAG + "当前商品未查询到 Google 商品详情");
                Map<String, Object> eventMap = PayParamsHelper.wrapperPayExtraToMap(params);
                eventMap.put("unFetchedStatusCode", unFetchedStatusCode);
                SDKReporterUtils.track(EventEnums.queryProductsFail, eventMap, Q1Object.Q1PayObject.getTag());
                // Reached when the query succeeded but no returned detail matched the id, so this
                // path reports through PayCallback rather than dispatchPurchaseState.
                PayError payError = new PayError(
                        params.getPlatformConstants(),
                        responseCode,
                        "开发者提示：查询商品详情谷歌回调成功，但是返回的列表为空。请检查该商品ID是否有在谷歌后台配置 unFetchedStatusCode:"+ unFetchedStatusCode,
                        PayErrorType.GOOGLE_QUERY_PRODUCTS_FAIL);
                PayCallback.with(params.getPlatformConstants()).params(params).fail(payError);
            }
        });
    }

    /**
     * Returns true only when the library reports OK for the launch; any other code goes to
     * launchBillingFlowFail and returns false.
     */
    private boolean launchBillingFlow(BillingClient billingClient, PayParams params, ProductDetails skuDetails) {
        SDKReporterUtils.platformCall(PlatformConstants.GOOGLE.getPlatformTag(), FunctionConstants.PAY, PayParamsHelper.wrapperPayExtraToMap(params), getTag());
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails);
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = skuDetails.getSubscriptionOfferDetails();
        // Only subscriptions get an offer token, and it is always the first listed offer; one-time
        // products go through with just their details.
        if (skuDetails.getProductType().equals(BillingClient.ProductType.SUBS) && subscriptionOfferDetails != null && subscriptionOfferDetails.size() > 0) {
            productDetailsParamsBuilder.setOfferToken(subscriptionOfferDetails.get(0).getOfferToken());
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Arrays.asList(productDetailsParamsBuilder.build());

        // The flag is on only when this resource string equals "1"; any other value, including
        // null, leaves personalization off.
        String isOfferPersonal = ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_GOOGLE_OFFER_PERSONALIZED");
        boolean bOfferPersonalize = TextUtils.equals(isOfferPersonal, "1");

        // The account id is the Base64 of order id, "*" and user id, e.g. order "A1" and user "42"
        // encode "A1*42"; the profile id encodes "IC*", the app uuid, "*" and the product type.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(Base64Utils.encodeToString(params.getSdkOrderID() + "*" + params.getUserId()))
                .setObfuscatedProfileId(Base64Utils.encodeToString("IC*" + AppParameter.uuid() + "*" + params.getProductType()))
                .setProductDetailsParamsList(productDetailsParamsList)
                .setIsOfferPersonalized(bOfferPersonalize)
                .build();

        // Not being ready is only logged; the launch is still attempted and its result code
        // decides the outcome.
        if (!billingClient.isReady()) {
            SDKLogger.i(TAG + "billingClient is not Ready.");
        }

        BillingResult billingResult = billingClient.launchBillingFlow(Q1ContextWrapper.getTopActivity(), flowParams);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            SDKLogger.d(TAG + "拉起 Google 支付窗口成功");
            SDKReporterUtils.platformSuc(PlatformConstants.GOOGLE.getPlatformTag(), FunctionConstants.PAY, PayParamsHelper.wrapperPayExtraToMap(params), getTag());
            // Params are stored under the SDK order id only after a successful launch, so a failed
            // launch leaves no entry in the purchase cache.
            GoogleCacheFactory.getGooglePurchase().set(params.getSdkOrderID(), params);
            return true;
        } else {
            launchBillingFlowFail(params, billingResult.getResponseCode(), billingResult.getDebugMessage());
            return false;
        }
    }

    private void launchBillingFlowFail(PayParams params, int responseCode, String debugMessage) {
        SDKLogger.i(TAG + "拉起 Google 支付窗口失败");
        // The response code is passed both as the failure code and as a detail field, alongside
        // the library's debug message.
        SDKReporterUtils.platformFail(PlatformConstants.GOOGLE.getPlatformTag(), FunctionConstants.PAY, String.valueOf(responseCode), "拉起 Google 支付窗口失败", String.valueOf(responseCode), debugMessage, PayParamsHelper.wrapperPayExtraToMap(params), getTag());
        BillingClientUtils.dispatchPurchaseState(params, responseCode, debugMessage);
    }


    /**
     * A null id yields an empty product list rather than a list holding null.
     */
    private List<QueryProductDetailsParams.Product> getProductDetailsParams(String skuId, String productType) {
        return getProductDetailsParams(skuId == null ? new ArrayList<>() : Arrays.asList(skuId), productType);
    }

    /**
     * Builds one Product per id, all with the same product type, since a single query takes a
     * single type here.
     */
    private List<QueryProductDetailsParams.Product> getProductDetailsParams(List<String> skuIdList, String productType) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String skuId : skuIdList) {
            QueryProductDetailsParams.Product productDetailsParam = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(skuId)
                    .setProductType(productType)
                    .build();
            products.add(productDetailsParam);
        }

        return products;
    }

    @Override
    public List<ProductDetail> queryCachedProducts() {
        // Hashtable iteration order is unspecified, so the returned list order need not match
        // insertion or any id order.
        Iterator<Map.Entry<String, ProductDetails>> iterator = cacheProductDetails.entrySet().iterator();
        List<ProductDetail> productDetailList = new ArrayList<>();
        while (iterator.hasNext()) {
            ProductDetails productDetails = iterator.next().getValue();
            productDetailList.add(buildProductDetail(productDetails));
        }
        return productDetailList;
    }

    @Override
    public List<ProductDetail> queryCachedProducts(String[] skuList) {
        // A null array is treated as empty, which makes the result an empty list; duplicate ids
        // add nothing extra because the loop walks the cache, not the request.
        List<String> skuIdList = skuList == null ? new ArrayList<>() : Arrays.asList(skuList);

        Iterator<Map.Entry<String, ProductDetails>> iterator = cacheProductDetails.entrySet().iterator();
        List<ProductDetail> productDetailList = new ArrayList<>();
        while (iterator.hasNext()) {
            ProductDetails productDetails = iterator.next().getValue();
            if (skuIdList.contains(productDetails.getProductId())) {
                productDetailList.add(buildProductDetail(productDetails));
            }
        }
        return productDetailList;
    }

    @Override
    public void queryProductsAsync(BillingClient billingClient, final String[] skuList, String productType, final QueryDetailCallback callback) {
        final List<String> skuIdList = skuList == null ? new ArrayList<>() : Arrays.asList(skuList);
        // An empty or null request fails immediately with code "1002" and never calls the library;
        // with a null callback it simply returns.
        if (skuIdList.size() <= 0) {
            if (callback != null) {
                callback.failed(new PayError(PlatformConstants.GOOGLE, "1002", "skuList size is 0", PayErrorType.GOOGLE_PAY_FAIL));
            }

            return;
        }
        // Filled inside the listener; declared here so the callback can hand it to success once
        // the loop ends.
        final List<ProductDetail> productDetailList = new ArrayList<>();

        QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(getProductDetailsParams(skuIdList, productType))
                .build();

        billingClient.queryProductDetailsAsync(productDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult queryProductDetailsResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    if (callback != null) {
                        callback.failed(new PayError(PlatformConstants.GOOGLE, "1002", "queryProductDetailsAsync fail", PayErrorType.GOOGLE_PAY_FAIL));
                    }
                    return;
                }
                List<ProductDetails> skuDetailsList = queryProductDetailsResult.getProductDetailsList();
                for (ProductDetails skuDetails : skuDetailsList) {
                    String itemId = skuDetails.getProductId();
                    // Only ids that were requested are cached and returned, so the success list
                    // can be shorter than the request, or empty, and still be reported as success.
                    if (skuIdList.contains(itemId)) {
                        SDKLogger.d(TAG + "添加商品缓存：" + itemId);
                        cacheProductDetails.put(itemId, skuDetails);
                        productDetailList.add(buildProductDetail(skuDetails));
                    }
                }
                if (callback != null) {
                    callback.success(productDetailList);
                }
            }
        });
    }

    @Override
    public void queryProducts(BillingClient billingClient, String sku, String itemType, QueryDetailCallback callback) {
        List<ProductDetail> productDetailList = new ArrayList<>();
        // On a hit the callback runs synchronously before this method returns; on a miss it runs
        // later from the async query.
        ProductDetails item = cacheProductDetails.get(sku);
        // 缓存里有的，直接返回缓存的商品详情
        if (item != null) {
            SDKLogger.d(TAG + "读取 Google 缓存商品详情成功, 商品ID = " + sku);
            productDetailList.add(buildProductDetail(item));
            callback.success(productDetailList);
            return;
        }
        // Wraps the single id in an array so the async path both answers the callback and caches
        // the result.
        queryProductsAsync(billingClient, new String[]{sku}, itemType, callback);
    }

    /**
     * 按商品类型分别重新查询，更新商品缓存
     */
    @Override
    public void updateCacheProductDetails(BillingClient mBillingClient) {
        SDKLogger.d(TAG + "开始更新商品缓存");
        List<String> inappIdList = new ArrayList<>();
        List<String> subsIdList = new ArrayList<>();
        // Entries are split by their stored type because one query takes one type; anything not
        // typed as a subscription is re-queried as an in-app product.
        for (String productId : cacheProductDetails.keySet()) {
            ProductDetails productDetails = cacheProductDetails.get(productId);
            String type = productDetails.getProductType();
            if (TextUtils.equals(type, BillingClient.ProductType.SUBS)) {
                subsIdList.add(productId);
            } else {
                inappIdList.add(productId);
            }
        }
        // Both calls pass a null callback, so refreshed details only overwrite cache entries; an
        // empty group returns early without a query, and ids whose re-query fails or misses keep
        // their old details.
        queryProductsAsync(mBillingClient, inappIdList.toArray(new String[inappIdList.size()]),
                BillingClient.ProductType.INAPP, null);
        queryProductsAsync(mBillingClient, subsIdList.toArray(new String[subsIdList.size()]),
                BillingClient.ProductType.SUBS, null);
    }

    /**
     * 删除商品缓存
     */
    @Override
    public void deleteCacheProductDetails(BillingClient billingClient, String productId) {
        // Removing an absent id does nothing; the billing client argument is unused here.
        cacheProductDetails.remove(productId);
    }

    /**
     * Fields stay at "" and 0 when the type is neither in-app nor subscription or the offer
     * details are missing.
     */
    private ProductDetail buildProductDetail(ProductDetails skuDetails) {
        String priceCurrencyCode = "";
        long amount = 0;
        String localePrice = "";
        if (TextUtils.equals(skuDetails.getProductType(), BillingClient.ProductType.INAPP) && skuDetails.getOneTimePurchaseOfferDetails() != null) {
            priceCurrencyCode = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            // Amounts are in micro-units of the currency, e.g. 1990000 means 1.99 in the given
            // currency code.
            amount = skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
            localePrice = skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
        }
        if (TextUtils.equals(skuDetails.getProductType(), BillingClient.ProductType.SUBS) && skuDetails.getSubscriptionOfferDetails() != null) {
            // Subscriptions take price, currency and formatted text from the first pricing phase
            // of the first offer.
            priceCurrencyCode = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
            amount = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
            localePrice = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
        }
        ProductDetail productDetail = new ProductDetail.Builder()
                .productId(skuDetails.getProductId())
                .localizedTitle(skuDetails.getTitle())
                .currencyCode(priceCurrencyCode)
                .amount(amount)
                .localePrice(localePrice)
                .localizedDescription(skuDetails.getDescription())
                .name(skuDetails.getName())
                .productType(skuDetails.getProductType())
                .build();
        return productDetail;
    }
}
