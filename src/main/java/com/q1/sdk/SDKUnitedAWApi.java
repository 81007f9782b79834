/*
 * Exposes account, binding, review, reporting, sharing and helper actions as a thin facade. Every
 * instance method forwards its arguments unchanged to the singleton of the same-named class in the
 * business package, and returns that call's result where there is one. The facade keeps no state
 * of its own, so the business singleton is looked up afresh on each call and all behaviour,
 * including null handling, lives there. Callers get the shared facade through getInstance.
 */
package com.q1.sdk;

import android.graphics.Bitmap;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.united.server.callback.FacebookShareCallback;
import com.q1.sdk.united.server.callback.ReviewListener;
import com.q1.sdk.united.server.data.ThirdAdReport;
import com.q1.sdk.united.server.data.ThirdGameReport;
import com.q1.sdk.united.server.data.UserConfig;

import java.util.Map;

public class SDKUnitedAWApi {

    /**
     * Holder idiom: the JVM initialises this nested class, and so builds the shared instance, only
     * on the first getInstance call. Class initialisation makes that creation happen once even
     * when several threads make that first call at the same time.
     */
    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedAWApi SDK_UNITED_API = new SDKUnitedAWApi();
    }

    /**
     * The returned string is passed through untouched, so any null or empty result comes from the
     * business layer.
     */
    public String queryAccountInfo() {
        return com.q1.sdk.business.SDKUnitedAWApi.getInstance().queryAccountInfo();
    }

    public String getThirdUserInfo() {
        return com.q1.sdk.business.SDKUnitedAWApi.getInstance().getThirdUserInfo();
    }

    public void switchAccount() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().switchAccount();
    }

    public void awBinding(PlatformConstants tagParam) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().awBinding(tagParam);
    }

    public void enterGameMain() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().enterGameMain();
    }

    public void openAccountManage() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().openAccountManage();
    }

    public void accountDelete() { com.q1.sdk.business.SDKUnitedAWApi.getInstance().accountDelete(); }

    public void setReviewListener(ReviewListener reviewListener) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().setReviewListener(reviewListener);
    }

    public void reviewInit() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().reviewInit();
    }

    public void reviewStart() {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().reviewStart();
    }

    public void adReport(ThirdAdReport thirdAdReport) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().adReport(thirdAdReport);
    }

    public void gameReport(ThirdGameReport thirdGameReport) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().gameReport(thirdGameReport);
    }

    /**
     * This method does not copy the map; the caller's own map object is what reaches the business
     * layer, along with reportType as given.
     */
    public void platformEventReport(String reportType, Map<String, Object> eventMap) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().platformEventReport(reportType, eventMap);
    }

    public void setFacebookShareCallback(FacebookShareCallback callback){
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().setFacebookShareCallback(callback);
    }

    public void facebookShareUrL(String url) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().facebookShareUrL(url);
    }

    public void facebookShareImage(Bitmap bitmap) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().facebookShareImage(bitmap);
    }

    public void unbindPlatform(PlatformConstants constants) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().unbindPlatform(constants);
    }

    public void showAIHelper(String query) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().showAIHelper(query);
    }

    public void updateAiHelperUserInfo(UserConfig userConfig) {
        com.q1.sdk.business.SDKUnitedAWApi.getInstance().updateAiHelperUserInfo(userConfig);
    }

    /**
     * Returns the same facade object on every call. The implicit public constructor still allows
     * separate instances, but they forward to the same business singleton anyway.
     */
    public static SDKUnitedAWApi getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }
}
