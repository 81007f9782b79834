/*
 * Exposes the Firebase push extension through a process-wide singleton, looking up the push module
 * from FunHandler and its Firebase extension again on every call.
 */
package com.q1.sdk.business;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.push.server.PushFunSDKModule;
import com.q1.sdk.push.server.ext.FirebaseExt;

public class SDKPushApi implements FirebaseExt {

    private SDKPushApi() {
    }

    public static SDKPushApi getInstance() {
        return SDKPushApiHandle.SDK_PUSH_API;
    }

    private static final class SDKPushApiHandle {
        private static final SDKPushApi SDK_PUSH_API = new SDKPushApi();
    }

    /**
     * Does nothing when either the push module or its Firebase extension is null; otherwise the
     * extension is cast to FirebaseExt and given the listener.
     */
    @Override
    public void setListener(FirebaseExt.FirebaseListener listener) {
        PushFunSDKModule sdk = FunHandler.getInstance().getPushSdk();
        if(sdk != null) {
            DynamicApi dynamicExt = sdk.fundPlatformExt(PlatformConstants.Firebase);
            if (dynamicExt != null) {
                ((FirebaseExt) dynamicExt).setListener(listener);
            }
        }
    }

    /**
     * Returns an empty string instead of null when the module or the extension is missing.
     */
    @Override
    public String getFirebaseToken() {
        PushFunSDKModule sdk = FunHandler.getInstance().getPushSdk();
        if(sdk == null) return "";
        else {
            DynamicApi dynamicExt = sdk.fundPlatformExt(PlatformConstants.Firebase);
            if(dynamicExt == null) return "";
            else return ((FirebaseExt) dynamicExt).getFirebaseToken();
        }
    }
}
