/*
 * Forwards TanWan account queries, the user center, tourist-account switching, customer service,
 * link sharing, account deletion and event tracking to the extension that the united SDK returns
 * for PlatformConstants.TanWan. Each forwarding method looks the extension up again, returns early
 * when it is null (with an empty string for String results), casts it to TwLoginExtInterface and
 * calls the method of the same name. Because nothing is cached, an extension that appears later is
 * used on the next call. One instance is created lazily by a nested holder and reached through
 * getInstance.
 */
package com.q1.sdk.business;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.united.server.extinterface.TwLoginExtInterface;

import java.util.HashMap;

/**
 * TW扩展接口
 */
public class SDKUnitedTWApi implements TwLoginExtInterface {

    /**
     * Class-initialization rules create this instance once, on the first getInstance call, with no
     * explicit locking.
     */
    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedTWApi SDK_UNITED_API = new SDKUnitedTWApi();
    }

    public static SDKUnitedTWApi getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }

    @Override
    public String queryAccountInfo() {
        // The lookup is repeated in every method rather than stored in a field, so each call sees
        // the current TanWan extension or null.
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return "";
        }
        // Unchecked cast: a TanWan extension that does not implement TwLoginExtInterface throws
        // ClassCastException here.
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        return api.queryAccountInfo();
    }

    @Override
    public String getThirdUserInfo() {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return "";
        }
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        return api.getThirdUserInfo();
    }

    @Override
    public void showUserCenter() {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return;
        }
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        api.showUserCenter();
    }

    @Override
    public void switchAccount() {

    }

    @Override
    public void twBinding(PlatformConstants platformConstants) {

    }

    @Override
    public void switchTouristsAccount() {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return;
        }
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        api.switchTouristsAccount();
    }

    @Override
    public void showCustomerService() {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return;
        }
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        api.showCustomerService();
    }

    /**
     * Title, content and url are passed in the same order with no validation, so any checks on
     * empty or null values happen in the extension.
     */
    @Override
    public void shareLink(String title, String content, String url) {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return;
        }
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        api.shareLink(title, content, url);
    }

    @Override
    public void deleteAccount() {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return;
        }
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        api.deleteAccount();
    }

    @Override
    public void eventTrack(String eventName) {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return;
        }
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        api.eventTrack(eventName);
    }

    /**
     * Takes the same arguments as onTrackEvent but goes to a different extension method, so
     * callers choose the reporting path by which one they call.
     */
    @Override
    public void setLogEvent(String eventName, HashMap<String, Object> hashMap) {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return;
        }
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        api.setLogEvent(eventName, hashMap);
    }

    /**
     * The map is handed over as is, so the extension sees any later changes the caller makes to
     * it.
     */
    @Override
    public void onTrackEvent(String eventName, HashMap<String, Object> hashMap) {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan);
        if (ext == null) {
            return;
        }
        TwLoginExtInterface api = (TwLoginExtInterface) ext;
        api.onTrackEvent(eventName, hashMap);
    }

    @Override
    public void twLogin(PlatformConstants platformConstants) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
