/*
 * Forwards account, user-centre, guest-switch, sharing, deletion, event-tracking, binding, login
 * and permission-result calls to the singleton of the same-named business-layer class. Each method
 * is a single delegation with its arguments passed unchanged, so all validation and side effects
 * happen in the business layer. The two String-returning queries return its result as is.
 */
package com.q1.sdk;

import com.q1.sdk.common.constants.PlatformConstants;

import java.util.HashMap;

public class SDKUnitedTWApi {

    /**
     * Created lazily on the first getInstance call; JVM class initialisation ensures it is built
     * only once, even with concurrent callers.
     */
    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedTWApi SDK_UNITED_API = new SDKUnitedTWApi();
    }

    public String queryAccountInfo() {
        return com.q1.sdk.business.SDKUnitedTWApi.getInstance().queryAccountInfo();
    }

    public String getThirdUserInfo() {
        return com.q1.sdk.business.SDKUnitedTWApi.getInstance().getThirdUserInfo();
    }

    public void switchAccount() {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().switchAccount();
    }

    public void showUserCenter() {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().showUserCenter();
    }

    public void switchTouristsAccount() {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().switchTouristsAccount();
    }

    public void showCustomerService() {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().showCustomerService();
    }

    /**
     * All three strings are forwarded in this order, without null checks.
     */
    public void shareLink(String link, String medium, String campaign) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().shareLink(link, medium, campaign);
    }

    public void deleteAccount() {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().deleteAccount();
    }

    public void eventTrack(String eventName) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().eventTrack(eventName);
    }

    /**
     * setLogEvent and onTrackEvent share a signature but forward to different business methods, so
     * swapping them changes which path the event takes.
     */
    public void setLogEvent(String key, HashMap<String, Object> event) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().setLogEvent(key, event);
    }

    public void onTrackEvent(String key, HashMap<String, Object> event) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().onTrackEvent(key, event);
    }

    /**
     * twBinding and twLogin take the same PlatformConstants argument and forward it unchanged.
     */
    public void twBinding(PlatformConstants tagParam) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().twBinding(tagParam);
    }

    public void twLogin(PlatformConstants tagParam) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().twLogin(tagParam);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        com.q1.sdk.business.SDKUnitedTWApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static SDKUnitedTWApi getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }
}
