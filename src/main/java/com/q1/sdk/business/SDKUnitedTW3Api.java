/*
 * Forwards TanWan3 account queries, customer service and the Hhsdk, Firebase and Appsf event
 * reports to the extension that the united SDK returns for PlatformConstants.TanWan3. Each
 * forwarding method repeats the same steps inline: look the extension up, stop if it is null (with
 * an empty string for String results), cast it to Tw3LoginExtInterface and call the method of the
 * same name. One instance is created lazily by a nested holder and reached through getInstance.
 */
package com.q1.sdk.business;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.united.server.extinterface.Tw3LoginExtInterface;

import java.util.HashMap;

/**
 * TW3扩展接口
 */
public class SDKUnitedTW3Api implements Tw3LoginExtInterface {

    /**
     * The JVM initializes this holder on the first getInstance call, so the instance is created
     * lazily and only once, even across threads.
     */
    private static final class SDKUnitedApiHandle {
        private static final SDKUnitedTW3Api SDK_UNITED_API = new SDKUnitedTW3Api();
    }

    public static SDKUnitedTW3Api getInstance() {
        return SDKUnitedApiHandle.SDK_UNITED_API;
    }

    @Override
    public String queryAccountInfo() {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if (ext == null) {
            return "";
        }
        // The cast is unchecked: an extension registered under TanWan3 that does not implement
        // Tw3LoginExtInterface fails here with ClassCastException.
        Tw3LoginExtInterface api = (Tw3LoginExtInterface) ext;
        return api.queryAccountInfo();
    }

    @Override
    public String getThirdUserInfo() {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if (ext == null) {
            return "";
        }
        Tw3LoginExtInterface api = (Tw3LoginExtInterface) ext;
        return api.getThirdUserInfo();
    }


    @Override
    public void switchAccount() {

    }


    @Override
    public void showCustomerService() {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if (ext == null) {
            return;
        }
        Tw3LoginExtInterface api = (Tw3LoginExtInterface) ext;
        api.showCustomerService();
    }


    @Override
    public void reportHhsdkEvent(String eventName) {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if (ext == null) {
            return;
        }
        Tw3LoginExtInterface api = (Tw3LoginExtInterface) ext;
        api.reportHhsdkEvent(eventName);
    }

    @Override
    public void reportFirebaseEvent(String eventName, HashMap<String, Object> hashMap) {
        // The event name and map go to the extension unchanged, without null checks.
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if (ext == null) {
            return;
        }
        Tw3LoginExtInterface api = (Tw3LoginExtInterface) ext;
        api.reportFirebaseEvent(eventName, hashMap);
    }

    @Override
    public void reportAppsfEvent(String eventName, HashMap<String, Object> hashMap) {
        DynamicApi ext = FunHandler.getInstance().getUnitedSdk().fundPlatformExt(PlatformConstants.TanWan3);
        if (ext == null) {
            return;
        }
        Tw3LoginExtInterface api = (Tw3LoginExtInterface) ext;
        api.reportAppsfEvent(eventName, hashMap);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
