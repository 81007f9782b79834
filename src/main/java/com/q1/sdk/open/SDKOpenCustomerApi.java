package com.q1.sdk.open;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v1.PageParam;
import com.q1.sdk.customer.server.data.v1.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

/**
 * Public entry point for customer service calls; each method forwards to
 * com.q1.sdk.business.open.SDKOpenCustomerApi.
 */
public class SDKOpenCustomerApi {

    /**
     * Set platform (default to Facebook platform)
     * @param platform
     */
    public static void setPlatform(PlatformConstants platform) {
        // The enum value is forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setPlatform(platform);
    }

    /**
     * Description: Set a callback to listen for some methods in the Aihelp status callback, and return event information reported by Aihelp.
     * @param aihelpCallback
     */
    @Deprecated
    public static void setAihelpCallback(AihelpCallback aihelpCallback) {
        // Deprecated; still forwarded so older callers keep working.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setAihelpCallback(aihelpCallback);
    }

    /**
     * Modify language, if language is empty, use default language.
     * UM: language is empty (called before showContactLayout method), use default language
     * AH: language is empty, use English
     * @param language
     */
    public static void updateLanguage(String language) {
        // An empty language is passed through; the fallback language is chosen by the delegate.
        com.q1.sdk.business.open.SDKOpenCustomerApi.updateLanguage(language);
    }

    /**
     * Set the path to upload the log to Aihelp.
     * @param uploadLogPath The absolute path.
     */
    public static void setUploadLogPath(String uploadLogPath) {
        // Expects an absolute path; it is not checked here.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setUploadLogPath(uploadLogPath);
    }

    /**
     * Set the target network address for detection. Empty for no detection.
     * @param hostAddress
     */
    public static void setNetworkCheckHostAddress(String hostAddress) {
        // An empty address is forwarded so that the delegate can turn detection off.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setNetworkCheckHostAddress(hostAddress);
    }

    /**
     * Enable Aihelp Log.
     * @param enable
     */
    public static void enableLogging(boolean enable) {
        // The flag is forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenCustomerApi.enableLogging(enable);
    }

    /**
     * Get SDK version.
     */
    public static String getSDKVersion() {
        // Returns the delegate's version String unchanged.
        return com.q1.sdk.business.open.SDKOpenCustomerApi.getSDKVersion();
    }

    /**
     * Initialize long polling to retrieve the number of unread messages.
     */
    public static void setOnUnreadMessageCountPolling() {
        // Forwarded without arguments.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setOnUnreadMessageCountPolling();
    }

    /**
     * Update user information. Recommend calling before opening the page, otherwise some labeled information will be missing.
     * @param userConfig User information object.
     */
    @Deprecated
    public static void updateUserInfo(UserConfig userConfig) {
        // Deprecated v1 UserConfig overload; chosen over the v2 one only by the argument type.
        com.q1.sdk.business.open.SDKOpenCustomerApi.updateUserInfo(userConfig);
    }

    /**
     * Update user information. Recommend calling before opening the page, otherwise some labeled information will be missing.
     * @param userConfig User information object.
     */
    public static void updateUserInfo(com.q1.sdk.customer.server.data.v2.UserConfig userConfig) {
        // v2 UserConfig overload; call it before opening a page so the user fields are present.
        com.q1.sdk.business.open.SDKOpenCustomerApi.updateUserInfo(userConfig);
    }

    /**
     * Open a conversation page based on the PageParm setting.
     * @param pageParam Page display parameter object.
     */
    @Deprecated
    public static void showConversation(PageParam pageParam) {
        // Deprecated; forwards the v1 PageParam unchanged.
        com.q1.sdk.business.open.SDKOpenCustomerApi.showConversation(pageParam);
    }

    /**
     * Display the FAQ list page based on the PageParm settings.
     * @param pageParam Page display parameter object.
     */
    @Deprecated
    public static void showAllFAQSections(PageParam pageParam) {
        // Deprecated; forwards the v1 PageParam unchanged.
        com.q1.sdk.business.open.SDKOpenCustomerApi.showAllFAQSections(pageParam);
    }

    /**
     * Open the operation page (ViewPager) based on the Page Param settings.
     */
    @Deprecated
    public static void showOperation(PageParam pageParam) {
        // Deprecated; forwards the v1 PageParam unchanged.
        com.q1.sdk.business.open.SDKOpenCustomerApi.showOperation(pageParam);
    }

    /**
     * Set up an event to listen for unread information callbacks from Operations.
     */
    @Deprecated
    public static void setOnOperationUnreadChangedCallback() {
        // Deprecated and takes no callback argument; forwarded as is.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setOnOperationUnreadChangedCallback();
    }

    /**
     * Start/Show AI Customer Service, and fill in product ID.
     * Open AI Self Serve Service, and enter the corresponding RPA data.
     */
    public static void showRPA(String appId, String rpaData) {
        // The two-argument form, which also passes RPA data.
        com.q1.sdk.business.open.SDKOpenCustomerApi.showRPA(appId, rpaData);
    }

    /**
     * Start/Show AI Customer Service, and fill in product ID.
     */
    public static void showRPA(String appId) {
        // The appId-only form; no RPA data is passed.
        com.q1.sdk.business.open.SDKOpenCustomerApi.showRPA(appId);
    }

    /**
     * Set Cutomer Service Push Token.
     */
    public static void setPushTokenAndPlatform(String token, PushPlatform pushPlatform) {
        // The token and platform are forwarded unchanged.
        com.q1.sdk.business.open.SDKOpenCustomerApi.setPushTokenAndPlatform(token, pushPlatform);
    }
}
