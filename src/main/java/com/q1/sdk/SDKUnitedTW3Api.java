/*
 * Forwards account, customer-service, permission-result and event-reporting calls to the singleton
 * of the same-named business-layer class, returning its result unchanged where there is one; the
 * facade itself holds no state.
 */
package com.q1.sdk;

import java.util.HashMap;

public class SDKUnitedTW3Api {

    /**
     * The first getInstance call triggers this holder's initialisation, which creates the single
     * shared facade lazily and thread-safely.
     */
    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedTW3Api SDK_UNITED_API = new SDKUnitedTW3Api();
    }

    public String queryAccountInfo() {
        return com.q1.sdk.business.SDKUnitedTW3Api.getInstance().queryAccountInfo();
    }

    public String getThirdUserInfo() {
        return com.q1.sdk.business.SDKUnitedTW3Api.getInstance().getThirdUserInfo();
    }

    public void switchAccount() {
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().switchAccount();
    }

    public void showCustomerService() {
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().showCustomerService();
    }

    /**
     * Mirrors the Android permission-result callback signature; the arrays are forwarded as
     * received, with no checks on their lengths.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void reportHhsdkEvent(String roleData) {
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().reportHhsdkEvent(roleData);
    }

    /**
     * A HashMap is required here rather than any Map, and it is passed on without copying.
     */
    public void reportFirebaseEvent(String eventName, HashMap<String, Object> eventParams) {
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().reportFirebaseEvent(eventName, eventParams);
    }

    public void reportAppsfEvent(String eventName, HashMap<String, Object> eventParams) {
        com.q1.sdk.business.SDKUnitedTW3Api.getInstance().reportAppsfEvent(eventName, eventParams);
    }

    public static SDKUnitedTW3Api getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }
}
