/*
 * Finds Google Play purchases that have no complete account binding and, once a user and role are
 * logged in, shows dialogs for them. checkGoogleOutApp records such purchases by product id.
 * queryGoogleOutAppProducts fetches their product details and then runs the dialog flow. That flow
 * first separates points products (ids ending in a configured suffix) and asks the server which of
 * them are unclaimed. The unclaimed ones go to the SDK's points dialog or to the game's listener.
 * It then shows the remaining orders that match cached cancelled orders and are absent from the
 * check-ok cache. requestGooglePoints sends claim requests, and all state is kept in static
 * fields.
 */
package com.q1.sdk.pay.platform.google.outapp;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.Purchase;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.R;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.BaseRespEntity;
import com.q1.sdk.common.net.CommonResCallbackV1;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.net.PayRequest;
import com.q1.sdk.pay.platform.google.GoogleSDK;
import com.q1.sdk.pay.platform.google.billingclient.BillingClientConvertUtils;
import com.q1.sdk.pay.platform.google.cache.GoogleCacheFactory;
import com.q1.sdk.pay.platform.google.outapp.dialog.GoogleOutAppDialog;
import com.q1.sdk.pay.platform.google.outapp.dialog.GooglePointsDialog;
import com.q1.sdk.pay.server.callback.GooglePointsListener;
import com.q1.sdk.pay.server.callback.QueryDetailCallback;
import com.q1.sdk.pay.server.callback.ResultCallback;
import com.q1.sdk.pay.server.data.GooglePointsData;
import com.q1.sdk.pay.server.data.PayParams;
import com.q1.sdk.pay.server.data.ProductDetail;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.data.GameDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleOutAppManager extends Q1Object.Q1PayObject {

    private static final String TAG = PlatformConstants.GOOGLE.getPlatformTag() + " ";
    /**
     * Out-of-app purchases keyed by first product id; a later purchase of the same product
     * replaces the earlier entry. Nothing in this class removes entries.
     */
    private static Hashtable<String, GooglePointsData> googleOutAppMap = new Hashtable<>();
    /**
     * Holds the open cancelled-order dialog, or null; the dialog's dismiss listener sets it back
     * to null.
     */
    private static GoogleOutAppDialog googleOutAppDialog = null;
    /**
     * The subset of googleOutAppMap whose ids end with the points suffix. showGooglePointsDialog
     * rebuilds it, and showGoogleOutAppDialog uses it to keep points products out of the
     * cancelled-order dialog.
     */
    private static Hashtable<String, GooglePointsData> googlePointsMap = new Hashtable<>();
    /**
     * Points orders the server reported as not yet collected, gathered as replies arrive and
     * cleared at the start of each check.
     */
    private static Hashtable<String, GooglePointsData> googlePointsCallbackMap = new Hashtable<>();
    private static GooglePointsDialog googlePointsDialog = null;

    /**
     * Game-supplied listener, consulted only when the points switch is "1".
     */
    private static GooglePointsListener googlePointsListener;

    //积点开关状态
    public static final String GOOGLE_POINTS_CLOSE = "0";                   //不开启积点,SDK和游戏都无需处理
    public static final String GOOGLE_POINTS_OPEN_GAME = "1";               //开启积点,本积点由游戏决定是否弹出
    public static final String GOOGLE_POINTS_OPEN_SDK = "2";                //开启积点,SDK自己弹出
    /**
     * Has the same value "2" as GOOGLE_POINTS_OPEN_SDK, but it is only compared against the error
     * code in the claim failure callback, never against the switch.
     */
    public static final String GOOGLE_POINTS_HAS_COLLECTED = "2";           //积点已经被领取

    /**
     * 记录未绑定账号信息的应用外订单
     */
    public static boolean checkGoogleOutApp(Purchase purchase) {
        // Only the first product id is used for the check and as the map key, so a purchase with
        // several products is recorded under that one id.
        String productId = purchase.getProducts().get(0);
        AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
        if (!TextUtils.isEmpty(productId) && checkAccountIdentifiers(accountIdentifiers)) {
            GooglePointsData googlePointsData = new GooglePointsData();
            googlePointsData.setOrderId(TextUtils.isEmpty(purchase.getOrderId()) ? "" : purchase.getOrderId());
            googlePointsData.setOriginalJson(purchase.getOriginalJson());
            googlePointsData.setPackageName(purchase.getPackageName());
            googlePointsData.setProducts(purchase.getProducts());
            googlePointsData.setPurchaseState(purchase.getPurchaseState());
            googlePointsData.setPurchaseTime(purchase.getPurchaseTime());
            googlePointsData.setPurchaseToken(purchase.getPurchaseToken());
            googlePointsData.setQuantity(purchase.getQuantity());
            googlePointsData.setSignature(purchase.getSignature());
            googlePointsData.setAcknowledged(purchase.isAcknowledged());
            googleOutAppMap.put(productId, googlePointsData);
            SDKLogger.d(TAG + "checkGoogleOutApp, find google out app order:" + productId);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the points product suffix from the string resource, or "" when the lookup throws any
     * Exception or Error.
     */
    private static String productIdEnd() {
        String value = "";
        try {
            value = ResUtils.getStringValue(Q1ContextWrapper.getContext(), "Q1_BC_GOOGLE_POINTS_PRODUCT_END");
            // A value identical to the resource key name is treated as "no suffix configured".
            if (value.equals("Q1_BC_GOOGLE_POINTS_PRODUCT_END")) {
                value = "";
            }
        } catch (Exception | Error e) {
            // no-op
        }
        return value;
    }

    /**
     * Runs only when orders are recorded, a user id is stored and a role is logged in; otherwise
     * it only logs and shows nothing.
     */
    public static void queryGoogleOutAppProducts() {
        if (!googleOutAppMap.isEmpty()
            && !TextUtils.isEmpty(UserSpUtils.getUserId())
            && GameDataManager.getInstance().isRoleLogin()) {
            // All recorded ids go into one query. The callback attaches each returned detail to
            // the matching order and ignores ids that were not recorded, then starts the dialog
            // flow. The flow also runs after a failed query, because a failure arrives as an empty
            // list.
            queryProductsAsync(googleOutAppMap.keySet().toArray(new String[0]), new ResultCallback<List<ProductDetail>>() {
                @Override
                public void onResult(List<ProductDetail> productDetails) {
                    for (ProductDetail productDetail: productDetails) {
                        GooglePointsData googlePointsData = googleOutAppMap.get(productDetail.getProductId());
                        if (googlePointsData != null) {
                            SDKLogger.d(TAG + "queryGoogleOutAppProducts, product:" + productDetail.getProductId() + " already query productDetail");
                            googlePointsData.setProductDetail(productDetail);
                        }
                    }
                    showGoogleOutAppDialog();
                }
            }) ;

        } else {
            SDKLogger.d(TAG + "queryGoogleOutAppProducts, no find google out app order || not login");
        }
    }

    /**
     * Returns true when the purchase is not fully bound. For example, an account id set with an
     * empty profile id gives true, so the order counts as out-of-app.
     */
    private static boolean checkAccountIdentifiers(AccountIdentifiers accountIdentifiers) {
        if (accountIdentifiers == null) {
            return true;
        } else {
            String obfuscatedAccountId = accountIdentifiers.getObfuscatedAccountId();
            String obfuscatedProfileId = accountIdentifiers.getObfuscatedProfileId();
            return TextUtils.isEmpty(obfuscatedAccountId) || TextUtils.isEmpty(obfuscatedProfileId);
        }
    }

    /**
     * Folds the SDK's success and failure callbacks into a single result: a failure is passed on
     * as an empty list instead of an error.
     */
    private static void queryProductsAsync(String[] productIdList, ResultCallback<List<ProductDetail>> callback) {
        GoogleSDK sdk = (GoogleSDK) PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE);
        sdk.querySkuDetailsAsync(productIdList, 1, new QueryDetailCallback() {

            @Override
            public void success(List<ProductDetail> productDetailList) {
                callback.onResult(productDetailList);
            }

            @Override
            public void failed(PayError payError) {
                callback.onResult(new ArrayList<>());
            }
        });
    }

    private static void showGoogleOutAppDialog() {
        // 显示积点对话框
        showGooglePointsDialog();
        // 排除积点商品后的应用外订单
        Hashtable<String, GooglePointsData> filterGoogleOutAppMap = new Hashtable<>();
        // The showGooglePointsDialog call above must rebuild googlePointsMap before this loop,
        // because that map decides which products are excluded. When the switch is off, that call
        // returns before touching the map, so the map keeps whatever an earlier call left there
        // (empty on first use).
        Set<String> googleOutAppMapKeySet = googleOutAppMap.keySet();
        for (String productId: googleOutAppMapKeySet) {
            if (!googlePointsMap.containsKey(productId)) {
                filterGoogleOutAppMap.put(productId, googleOutAppMap.get(productId));
            }
        }
        // Drops any remaining order whose order id equals the platform order id of a check-ok
        // cache entry. Removal goes through the iterator so entries can be deleted during the
        // walk.
        List<PayParams> payParamsList = GoogleCacheFactory.getGoogleCheckOk().queryAll();
        for(PayParams entry: payParamsList) {
            for (Iterator<Map.Entry<String, GooglePointsData>> it = filterGoogleOutAppMap.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, GooglePointsData> googleOutAppEntry = it.next();
                if (TextUtils.equals(googleOutAppEntry.getValue().getOrderId(), entry.getPlatformOrderId())) {
                    SDKLogger.d(TAG + "showGoogleOutAppDialog, remove completed order:" + googleOutAppEntry.getValue().getOrderId());
                    it.remove();
                }
            }
        }

        // Nothing is left once points products and confirmed orders are removed, so no dialog is
        // shown.
        if (filterGoogleOutAppMap.isEmpty()) {
            SDKLogger.d(TAG + "showGoogleOutAppDialog, no find out app order");
            return;
        }

        SDKLogger.d(TAG + "showGoogleOutAppDialog, start");
        Set<String> filterGoogleOutAppMapKeySet = filterGoogleOutAppMap.keySet();
        // Only the first product with matching cancelled orders gets a dialog, and the break stops
        // the loop there. Hashtable iteration order is unspecified, so which product comes first
        // is not fixed.
        for (String productId: filterGoogleOutAppMapKeySet) {
            List<PayParams> payParams = getPayParams(filterGoogleOutAppMap.get(productId));
            if (payParams != null && !payParams.isEmpty()) {
                // The dialog is handled on the main pool. An open dialog is refreshed with the new
                // list instead of opening a second one, and the dismiss listener clears the field
                // so the next call creates a new dialog.
                ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
                    @Override
                    public void run() {
                        if (googleOutAppDialog != null) {
                            googleOutAppDialog.refresh(new ArrayList<>(payParams));
                        } else {
                            googleOutAppDialog = new GoogleOutAppDialog(new ArrayList<>(payParams));
                            googleOutAppDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    googleOutAppDialog = null;
                                }
                            });
                            googleOutAppDialog.show();
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * 查找该商品对应的已取消订单
     */
    private static List<PayParams> getPayParams(GooglePointsData googlePointsData) {
        // Keeps cancelled-cache entries whose product matches this order's first product and whose
        // description is non-empty. If none match, it returns an empty list, which the caller
        // treats as nothing to show.
        List<PayParams> allFailedOrder = new ArrayList<>();
        List<PayParams> cancelOrderList = GoogleCacheFactory.getGoogleCancel().queryAll();
        for (PayParams payParams : cancelOrderList) {
            if (TextUtils.equals(payParams.getProductId(), googlePointsData.getProducts().get(0))
                    && !TextUtils.isEmpty(payParams.getDescription())) {
                allFailedOrder.add(payParams);
            }
        }
        if (allFailedOrder.isEmpty()) {
            SDKLogger.d(TAG + "showGoogleOutAppDialog, no find already cancel order or desc is empty");
            return new ArrayList<>();
        }
        // 缓存时间排序
        Collections.sort(allFailedOrder, new Comparator<PayParams>() {
            @Override
            public int compare(PayParams o1, PayParams o2) {
                // The arguments are reversed, so the newest cache time sorts first.
                return Long.compare(o2.getCacheTime(), o1.getCacheTime());
            }

        });
        // Keeps one entry per description, the newest, in newest-first order. For example, entries
        // x@300, x@500 and y@100 sort to x@500, x@300, y@100, and the result is [x@500, y@100].
        Map<String, PayParams> pMap = new LinkedHashMap<>();
        for (PayParams payParams : allFailedOrder) {
            if (!TextUtils.isEmpty(payParams.getDescription()) && !pMap.containsKey(payParams.getDescription())) {
                // Each kept entry is passed, together with the out-of-app purchase, to
                // BillingClientConvertUtils.getPayParams before it is stored; entries dropped as
                // duplicates are not passed.
                BillingClientConvertUtils.getPayParams(payParams, googlePointsData);
                pMap.put(payParams.getDescription(), payParams);
            }
            SDKLogger.d(TAG + "已取消的订单=" + payParams.getDescription() + ": " + payParams.getCacheTime() + ": " + payParams.getSdkOrderID());
        }
        SDKLogger.d(TAG + "显示的订单=" + pMap.keySet());
        return new ArrayList<>(pMap.values());
    }

    /**
     * 积点弹窗
     */
    private static void showGooglePointsDialog() {
        // 积点开关
        String googlePointsControl = CacheFactory.obtainRepository(ConfigRepository.class).getExtKeys("GooglePlayBtn");
        // Continues only when the GooglePlayBtn ext config is "1" (game shows) or "2" (SDK shows);
        // any other value, including null, stops here.
        if (!(TextUtils.equals(googlePointsControl, GOOGLE_POINTS_OPEN_GAME) || TextUtils.equals(googlePointsControl, GOOGLE_POINTS_OPEN_SDK))) {
            SDKLogger.d(TAG + "showGooglePointsDialog, googlePointsControl is 0 not open googlePoints");
            return;
        }
        String pointsEndString = productIdEnd();
        // The map is rebuilt from the current out-of-app orders on every call. With an empty
        // suffix every id matches, because endsWith("") is true.
        googlePointsMap.clear();
        Set<String> googleOutAppMapKeySet = googleOutAppMap.keySet();
        for (String productId: googleOutAppMapKeySet) {
            if (productId.endsWith(pointsEndString)) {
                googlePointsMap.put(productId, googleOutAppMap.get(productId));
            }
        }

        if (googlePointsMap.isEmpty()) {
            SDKLogger.d(TAG + "showGooglePointsDialog, googlePointsControl is open but no find points order");
            return;
        }

        SDKLogger.d(TAG + "showGooglePointsDialog, start");
        // The products found so far are only candidates; a dialog is shown only for those the
        // server reports as not yet collected.
        GooglePointsData[] googlePointsDatas = googlePointsMap.values().toArray(new GooglePointsData[]{});
        checkGooglePointsObtain(googlePointsDatas, new GooglePointsListener() {
            @Override
            public void showDialog(GooglePointsData[] googlePointsData) {
                ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
                    @Override
                    public void run() {
                        // googlePointsControl was read when this call began, so who shows the
                        // dialog is fixed for the whole round of server checks.
                        if (TextUtils.equals(googlePointsControl, GOOGLE_POINTS_OPEN_GAME)) {
                            SDKLogger.d(TAG + "showGooglePointsDialog, game show");
                            // If the game has set no listener, the fallback from
                            // getGooglePointsListener only logs a warning, so nothing is shown.
                            getGooglePointsListener().showDialog(googlePointsData);
                        } else {
                            SDKLogger.d(TAG + "showGooglePointsDialog, sdk show");
                            if (googlePointsDialog != null) {
                                googlePointsDialog.refresh(googlePointsData);
                            } else {
                                googlePointsDialog = new GooglePointsDialog(googlePointsData);
                                googlePointsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        googlePointsDialog = null;
                                    }
                                });
                                googlePointsDialog.show();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends one server check per points order. A reply through onNormal means the order was
     * already collected and is only logged. A reply through onFail adds the order and calls the
     * listener again with everything gathered so far. For example, two unclaimed orders P1 and P2
     * produce showDialog([P1]) and then showDialog([P1, P2]), in reply order.
     */
    private static void checkGooglePointsObtain(GooglePointsData[] googlePointsDatas, GooglePointsListener googlePointsListener) {
        googlePointsCallbackMap.clear();
        for (GooglePointsData googlePointsData: googlePointsDatas) {
            SDKLogger.d(TAG + "GooglePointsManager:checkGooglePointsObtain, " + googlePointsData.getOrderId() + " | " + googlePointsData.getPurchaseToken());
            PayRequest.googlePointsOrderObtain(googlePointsData.getOrderId(), googlePointsData.getPurchaseToken(), new CommonResCallbackV1<BaseRespEntity>() {
                @Override
                public void onNormal(BaseRespEntity baseRespEntity) {
                    SDKLogger.d(TAG + "GooglePointsManager:checkGooglePointsObtain, " + googlePointsData.getOrderId() + " | " + googlePointsData.getPurchaseToken() + " already obtain");
                }

                @Override
                public void onFail(String code, Throwable error) {
                    SDKLogger.d(TAG + "GooglePointsManager:checkGooglePointsObtain, " + googlePointsData.getOrderId() + " | " + googlePointsData.getPurchaseToken() + " not obtain");
                    // Every failure, whatever its code, counts as not yet collected. The order is
                    // keyed by its first product, so two orders for the same product keep only the
                    // later reply.
                    googlePointsCallbackMap.put(googlePointsData.getProducts().get(0), googlePointsData);
                    SDKLogger.d(TAG + "GooglePointsManager:showDialog, " + googlePointsCallbackMap.keySet());
                    googlePointsListener.showDialog(googlePointsCallbackMap.values().toArray(new GooglePointsData[]{}));
                }
            });
        }
    }

    /**
     * Never returns null: without a registered listener it returns a new fallback that only logs.
     */
    public static GooglePointsListener getGooglePointsListener() {
        if (googlePointsListener != null) {
            return googlePointsListener;
        }
        return new GooglePointsListener() {
            @Override
            public void showDialog(GooglePointsData[] googlePointsDatas) {
                SDKLogger.w(TAG + "not set GooglePointsListener");
            }
        };
    }

    /**
     * Replaces any earlier listener; setting null brings back the logging fallback.
     */
    public static void setGooglePointsListener(GooglePointsListener googlePointsListener) {
        GoogleOutAppManager.googlePointsListener = googlePointsListener;
    }

    /**
     * 领取积点
     */
    public static void requestGooglePoints(GooglePointsData[] googlePointsDatas) {
        // Builds the extra info from the role and server currently in GameDataManager, sending a
        // missing role id as "". If a put throws, the error is printed and the request still goes
        // out with the keys added so far.
        JSONObject content = new JSONObject();
        try {
            String actorId = GameDataManager.getInstance().getRoleId();
            actorId = TextUtils.isEmpty(actorId) ? "" : actorId;
            content.put("actorId", actorId);
            content.put("productType", "inapp");
            content.put("serverId", GameDataManager.getInstance().getServerId());
            content.put("userId", UserSpUtils.getUserId());
            content.put("uuid", AppParameter.uuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extraInfo = content.toString();
        requestGooglePoints(googlePointsDatas, extraInfo);
    }

    /**
     * Builds the same payload as the single-argument overload, but with role and server supplied
     * by the caller instead of read from GameDataManager.
     */
    public static void requestGooglePoints(GooglePointsData[] googlePointsDatas, String roleId, int serverId) {
        JSONObject content = new JSONObject();
        try {
            roleId = TextUtils.isEmpty(roleId) ? "" : roleId;
            content.put("actorId", roleId);
            content.put("productType", "inapp");
            content.put("serverId", serverId);
            content.put("userId", UserSpUtils.getUserId());
            content.put("uuid", AppParameter.uuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String extraInfo = content.toString();
        requestGooglePoints(googlePointsDatas, extraInfo);
    }

    /**
     * Sends one independent confirm request per order, using that order's original JSON and
     * signature plus the common extra info. Each reply shows its own toast, so two orders give two
     * toasts.
     */
    private static void requestGooglePoints(GooglePointsData[] googlePointsDatas, String extraInfo) {
        for (GooglePointsData googlePointsData: googlePointsDatas) {
            // googleGoodsGet is tracked before each request, and googleGoodsGetSuc or
            // googleGoodsGetError after its reply.
            SDKReporterUtils.track(EventEnums.googleGoodsGet, googlePointsData.getDataMap(), getTag());
            PayRequest.googlePointsOrderConfirm(googlePointsData.getOriginalJson(), googlePointsData.getSignature(), extraInfo, new CommonResCallbackV1<BaseRespEntity>() {
                @Override
                public void onNormal(BaseRespEntity baseRespEntity) {
                    SDKLogger.d(TAG + "requestGooglePoints, " + googlePointsData.getOrderId() + " success");
                    ToastUtils.showTips(Q1ContextWrapper.getContext().getString(R.string.str_point_success));
                    SDKReporterUtils.track(EventEnums.googleGoodsGetSuc, googlePointsData.getDataMap(), getTag());
                }

                @Override
                public void onFail(String code, Throwable error) {
                    SDKLogger.d(TAG + "requestGooglePoints, " + googlePointsData.getOrderId() + " fail " + error.getMessage());
                    // Error code "2" means already collected and gets the repeat-claim message;
                    // every other code gets the generic failure message.
                    if (TextUtils.equals(code, GOOGLE_POINTS_HAS_COLLECTED))
                        ToastUtils.showTips(Q1ContextWrapper.getContext().getString(R.string.str_point_fail_repeat));
                    else {
                        ToastUtils.showTips(Q1ContextWrapper.getContext().getString(R.string.str_point_fail));
                    }
                    SDKReporterUtils.track(EventEnums.googleGoodsGetError, code, error.getMessage(), googlePointsData.getDataMap(), getTag());
                }
            });
        }
    }
}
