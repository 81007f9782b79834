package com.q1.sdk.pay.server.data;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.server.error.PayError;
import com.q1.sdk.pay.server.error.PayErrorType;

/**
 * Q1Pay参数传入的类
 */
public class PayParams {


    /**
     * A new PayParams starts at UNPURCHASED. Callers set the other values through setState or
     * Builder.state, and nothing in this class moves between them.
     */
    public enum State {
        /**
         * 表示购买尚未成功，尚未完成交易。
         */
        UNPURCHASED,
        /**
         * 仅限Google
         * 尚不能确定购买状态，尚在处理中。
         */
        PENDING,
        /**
         * 仅限Google
         * 表示购买已成功验证。
         */
        PURCHASED,
        /**
         * 仅限Google
         * 正常结束交易。充值成功。
         */
        PURCHASED_AND_ACKNOWLEDGED,
        /**
         * 仅限Google，购买失败，本地校验
         */
        PURCHASED_CHECK_FAIL,
    }

    /**
     * These are the text codes for retry_state, "0" and "1" stored as strings; any other string
     * given to the setters is stored unchanged.
     */
    public static final String no_retry = "0";
    public static final String retry = "1";

    /*================支付参数================*/
    /**
     * 平台渠道类型
     */
    public PlatformConstants platformConstants;
    /**
     * 商品信息
     */
    public String productId;
    public String productName;
    public String productType;
    /**
     * 角色信息
     */
    public int serverId;
    public String userId;
    public String roleId;
    /**
     * roleName and roleLevel have no getters or setters; Builder.build() assigns them directly,
     * and toString leaves them out.
     */
    public String roleName;
    public int roleLevel;

    /**
     * 支付信息
     */
    public String money;

    /**
     * orderItem, orderNo, orderSign and currencyType are four of the seven fields that
     * checkInvalid() requires to be non-empty.
     */
    public String orderItem;
    public String orderNo;
    public String orderSign;
    public String currencyType;
    public String sdkOrderID;
    public String notify_url;
    public String payNotifyUrl;
    public String extParams;
    public String developerPayload;
    /**
     * Only reachable through getCacheTime and setCacheTime. Builder has no method for it, so a
     * built instance holds 0 until setCacheTime is called.
     */
    private long cacheTime;

    /**
     * 重试状态, 取值见 no_retry / retry
     */
    public String retry_state;

    /**
     * Defaults to "0", but Builder.build() always calls setIsThirdPay, so a built instance holds
     * null unless Builder.isThirdPay was given.
     */
    public String isThirdPay = "0";

    /**
     * The encoded text form is kept apart from orderExts below, and nothing in this class derives
     * one from the other, so setting one leaves the other unchanged.
     */
    private String orderExt; //编码后

    /**
     * OrderExts computes its own signature through sign(orderSign); this class only stores the
     * reference.
     */
    private OrderExts orderExts;

    /**
     * remark
     */
    public String extra;


    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }


    /**
     * Reads the public desc field declared just below. Builder never sets it, so it is null on
     * built instances until setDescription is called.
     */
    public String getDescription() {
        return desc;
    }

    public void setDescription(String desc) {
        this.desc = desc;
    }

    public String desc;

    /**
     * Checks seven string fields with TextUtils.isEmpty, so null and "" both fail; money, serverId
     * and the platform fields are not checked. Returns null when all seven pass. Otherwise it logs
     * a warning and returns a PayError with code "1005" and type Q1_FUNC_PARAMETER_EMPTY.
     */
    public PayError checkInvalid() {
        // Each failing check overwrites this, so the message names the last empty field in check
        // order. Example: with productId and roleId both empty, the error reads "roleId is null".
        String errorMsg = null;
        if (TextUtils.isEmpty(productId)) {
            errorMsg = "productId is null";
        }
        if (TextUtils.isEmpty(orderNo)) {
            errorMsg = "orderNo is null";
        }
        if (TextUtils.isEmpty(orderItem)) {
            errorMsg = "orderItem is null";
        }
        if (TextUtils.isEmpty(orderSign)) {
            errorMsg = "orderSign is null";
        }
        if (TextUtils.isEmpty(currencyType)) {
            errorMsg = "currencyType is null";
        }
        if (TextUtils.isEmpty(userId)) {
            errorMsg = "userId is null";
        }
        if (TextUtils.isEmpty(roleId)) {
            errorMsg = "roleId is null";
        }
        if(errorMsg != null) {
            Q1Logger.w(errorMsg);
        }
        // The error is tagged PlatformConstants.BC whatever platformConstants holds.
        return errorMsg != null ? new PayError(PlatformConstants.BC, "1005", errorMsg, PayErrorType.Q1_FUNC_PARAMETER_EMPTY ) : null;
    }

    /**
     * UNPURCHASED for instances made with new, but null for instances from Builder.build() unless
     * Builder.state was called.
     */
    public State getState() {
        return state;
    }

    /**
     * There are no transition rules: any State, or null, replaces the current one.
     */
    public void setState(State state) {
        this.state = state;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }


    public PlatformConstants getPlatformConstants() {
        return platformConstants;
    }

    public int getServerId() {
        return serverId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderItem() {
        return orderItem;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSign() {
        return orderSign;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getSdkOrderID() {
        return sdkOrderID;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public String getExtParams() {
        return extParams;
    }

    /**
     * True by default for a new PayParams. Builder.build() overwrites it with the builder's value,
     * which defaults to false.
     */
    public boolean isGooglePayGuide() {
        return googlePayGuide;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderExt() {
        return orderExt;
    }

    public OrderExts getOrderExts() {
        return orderExts;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Holds no_retry, retry or whatever text was set, and null when it was never set.
     */
    public String getRetry_state() {
        return retry_state;
    }

    public String getIsThirdPay() {
        return isThirdPay;
    }

    /**
     * A free-text platform name, separate from platformConstants; neither is derived from the
     * other here.
     */
    public String getPlatform() {
        return platform;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public String getPlatformExtra() {
        return platformExtra;
    }

    public String getPlatformPurchaseData() {
        return platformPurchaseData;
    }

    public String getPlatformDataSignature() {
        return platformDataSignature;
    }

    /**
     * This instance value is 1 for a new PayParams and 0 from Builder.build() unless googlePayType
     * was given. The static overload below only computes a value and stores nothing.
     */
    public int getGooglePayType() {
        return googlePayType;
    }

    public void setPlatformConstants(PlatformConstants platformConstants) {
        this.platformConstants = platformConstants;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderItem(String orderItem) {
        this.orderItem = orderItem;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setSdkOrderID(String sdkOrderID) {
        this.sdkOrderID = sdkOrderID;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }

    public void setGooglePayGuide(boolean googlePayGuide) {
        this.googlePayGuide = googlePayGuide;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setOrderExt(String orderExt) {
        this.orderExt = orderExt;
    }

    public void setOrderExts(OrderExts orderExts) {
        this.orderExts = orderExts;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRetry_state(String retry_state) {
        this.retry_state = retry_state;
    }

    public void setIsThirdPay(String isThirdPay) {
        this.isThirdPay = isThirdPay;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformOrderId(String platformOrderId) {
        this.platformOrderId = platformOrderId;
    }

    public void setPlatformExtra(String platformExtra) {
        this.platformExtra = platformExtra;
    }

    public void setPlatformPurchaseData(String platformPurchaseData) {
        this.platformPurchaseData = platformPurchaseData;
    }

    public void setPlatformDataSignature(String platformDataSignature) {
        this.platformDataSignature = platformDataSignature;
    }

    public String getPlatformObfuscatedAccountId() {
        return platformObfuscatedAccountId;
    }

    public void setPlatformObfuscatedAccountId(String platformObfuscatedAccountId) {
        this.platformObfuscatedAccountId = platformObfuscatedAccountId;
    }

    public String getPlatformObfuscatedProfileId() {
        return platformObfuscatedProfileId;
    }

    public void setPlatformObfuscatedProfileId(String platformObfuscatedProfileId) {
        this.platformObfuscatedProfileId = platformObfuscatedProfileId;
    }

    public void setGooglePayType(int googlePayType) {
        this.googlePayType = googlePayType;
    }

    /**
     * Prints only some fields. It leaves out productId, the platform fields, state and orderExts,
     * and prints googlePayType under the label type.
     */
    @Override
    public String toString() {
        return "PayParams{" +
                "serverId=" + serverId +
                ", userId='" + userId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", money='" + money + '\'' +
                ", orderItem='" + orderItem + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderSign='" + orderSign + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", extParams='" + extParams + '\'' +
                ", developerPayload='" + developerPayload + '\'' +
                ", type=" + googlePayType +
                '}';
    }

    // 类型6为订阅(2)，其余为普通(1)
    public static int getGooglePayType(int type) {
        // Worked example: type 6 returns 2, and any other code, such as 0, 1 or 7, returns 1.
        if(type == 6) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Has a fluent method for each PayParams field except cacheTime and desc; each one stores its
     * argument and returns this, so calls chain. Each build() call creates a fresh PayParams, but
     * objects such as orderExts are shared by reference between builds.
     */
    public static final class Builder {
        private PlatformConstants platformConstants;
        private String productId;
        private String productName;
        private String productType;
        private String platform;
        private int serverId;
        private String userId;
        private String roleId;
        private String roleName;
        private int roleLevel;
        private String money;
        private String orderItem;
        private String orderNo;
        private String orderSign;
        private String currencyType;
        private String sdkOrderID;
        private String notify_url;
        private String payNotifyUrl;
        private String extParams;
        /**
         * The primitive default here is false, unlike the true that PayParams.googlePayGuide
         * starts with.
         */
        private boolean googlePayGuide;
        private String developerPayload;
        private String platformOrderId;
        private String platformExtra;
        private String platformPurchaseData;
        private String platformDataSignature;
        private String platformObfuscatedAccountId;
        private String platformObfuscatedProfileId;
        private String orderExt; //编码后

        private OrderExts orderExts;
        private String extra;
        private String retry_state;
        /**
         * Null unless set; build() then replaces PayParams' "0" default with null.
         */
        private String isThirdPay;
        /**
         * Null until state() is called; build() passes it to setState unchanged.
         */
        private PayParams.State state;

        /**
         * 0 by default, while PayParams.googlePayType starts at 1.
         */
        private int googlePayType;

        public Builder() {
        }

        public Builder platformConstants(PlatformConstants platformConstants) {
            this.platformConstants = platformConstants;
            return this;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder productName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder productType(String productType) {
            this.productType = productType;
            return this;
        }

        /**
         * serverId and roleLevel are ints, so values that were never set reach PayParams as 0.
         */
        public Builder serverId(int serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder roleId(String roleId) {
            this.roleId = roleId;
            return this;
        }

        public Builder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder roleLevel(int roleLevel) {
            this.roleLevel = roleLevel;
            return this;
        }

        public Builder money(String money) {
            this.money = money;
            return this;
        }

        public Builder orderItem(String orderItem) {
            this.orderItem = orderItem;
            return this;
        }

        public Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Builder orderSign(String orderSign) {
            this.orderSign = orderSign;
            return this;
        }

        public Builder currencyType(String currencyType) {
            this.currencyType = currencyType;
            return this;
        }

        public Builder sdkOrderID(String sdkOrderID) {
            this.sdkOrderID = sdkOrderID;
            return this;
        }

        public Builder notify_url(String notify_url) {
            this.notify_url = notify_url;
            return this;
        }

        public Builder payNotifyUrl(String payNotifyUrl) {
            this.payNotifyUrl = payNotifyUrl;
            return this;
        }

        public Builder extParams(String extParams) {
            this.extParams = extParams;
            return this;
        }

        public Builder googlePayGuide(boolean googlePayGuide) {
            this.googlePayGuide = googlePayGuide;
            return this;
        }

        public Builder developerPayload(String developerPayload) {
            this.developerPayload = developerPayload;
            return this;
        }

        public Builder orderExt(String orderExt) {
            this.orderExt = orderExt;
            return this;
        }

        public Builder orderExts(OrderExts orderExts) {
            this.orderExts = orderExts;
            return this;
        }


        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Pass PayParams.no_retry or PayParams.retry; any other string is stored as given.
         */
        public Builder retry_state(String retry_state) {
            this.retry_state = retry_state;
            return this;
        }

        public Builder isThirdPay(String isThirdPay) {
            this.isThirdPay = isThirdPay;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder platformOrderId(String platformOrderId) {
            this.platformOrderId = platformOrderId;
            return this;
        }

        public Builder platformExtra(String platformExtra) {
            this.platformExtra = platformExtra;
            return this;
        }

        public Builder platformPurchaseData(String platformPurchaseData) {
            this.platformPurchaseData = platformPurchaseData;
            return this;
        }

        public Builder platformDataSignature(String platformDataSignature) {
            this.platformDataSignature = platformDataSignature;
            return this;
        }

        public Builder platformObfuscatedAccountId(String platformObfuscatedAccountId) {
            this.platformObfuscatedAccountId = platformObfuscatedAccountId;
            return this;
        }

        public Builder platformObfuscatedProfileId(String platformObfuscatedProfileId) {
            this.platformObfuscatedProfileId = platformObfuscatedProfileId;
            return this;
        }

        public Builder state(State state) {
            this.state = state;
            return this;
        }

        /**
         * getGooglePayType(int) yields only 1 or 2, but this method accepts any int.
         */
        public Builder googlePayType(int googlePayType) {
            this.googlePayType = googlePayType;
            return this;
        }

        /**
         * Copies every builder field through the PayParams setters, including fields that were
         * never set. With no values given, googlePayGuide, googlePayType, isThirdPay and state end
         * up false, 0, null and null. No validation runs here; call checkInvalid() on the result.
         */
        public PayParams build() {
            PayParams payParams = new PayParams();
            payParams.setPlatformConstants(platformConstants);
            payParams.setProductId(productId);
            payParams.setProductName(productName);
            payParams.setProductType(productType);
            payParams.setServerId(serverId);
            payParams.setUserId(userId);
            payParams.setRoleId(roleId);
            payParams.setMoney(money);
            payParams.setOrderItem(orderItem);
            payParams.setOrderNo(orderNo);
            payParams.setOrderSign(orderSign);
            payParams.setCurrencyType(currencyType);
            payParams.setSdkOrderID(sdkOrderID);
            payParams.setNotify_url(notify_url);
            payParams.setPayNotifyUrl(payNotifyUrl);
            payParams.setExtParams(extParams);
            payParams.setGooglePayGuide(googlePayGuide);
            payParams.setDeveloperPayload(developerPayload);
            payParams.setOrderExt(orderExt);
            payParams.setOrderExts(orderExts);
            payParams.setExtra(extra);
            payParams.setRetry_state(retry_state);
            payParams.setIsThirdPay(isThirdPay);
            payParams.setPlatform(platform);
            payParams.setPlatformOrderId(platformOrderId);
            payParams.setPlatformExtra(platformExtra);
            payParams.setPlatformPurchaseData(platformPurchaseData);
            payParams.setPlatformDataSignature(platformDataSignature);
            payParams.setPlatformObfuscatedAccountId(platformObfuscatedAccountId);
            payParams.setPlatformObfuscatedProfileId(platformObfuscatedProfileId);
            payParams.setState(state);
            payParams.setGooglePayType(googlePayType);
            // roleName and roleLevel have no setters, so build() assigns the fields directly.
            payParams.roleName = roleName;
            payParams.roleLevel = roleLevel;
            return payParams;
        }

    }

    /**
     * 购买状态
     */
    private State state = State.UNPURCHASED;

    /**
     * 支付平台
     */
    public String platform;

    /**
     * 支付平台订单号
     */
    public String platformOrderId;

    /**
     * 支付平台额外参数
     */
    public String platformExtra;

    /**
     * 支付平台的校验参数
     */
    public String platformPurchaseData;

    /**
     * 支付平台的校验参数
     */
    public String platformDataSignature;

    /**
     * 混淆后的账号ID
     */
    private String platformObfuscatedAccountId;

    /**
     * 混淆后的档案ID
     */
    private String platformObfuscatedProfileId;

    /**
     * 是否需要支付引导，默认需要
     */
    public boolean googlePayGuide = true;

    /**
     * Starts at 1, the value getGooglePayType(int) returns for any type other than 6.
     */
    public int googlePayType = 1;
}
