/*
 * Static push entry points that forward listener registration and Firebase token lookup unchanged
 * to the same-named class in the business.autotest package.
 */
package com.q1.sdk.business.open;

import com.q1.sdk.push.server.ext.FirebaseExt;

/**
 * sdkpush模块对外API
 *
 */
public class SDKOpenPushApi {

    /**
     * 设置Push结果的回调
     */
    public static void setPushListener(FirebaseExt.FirebaseListener listener) {
        com.q1.sdk.business.autotest.SDKOpenPushApi.setPushListener(listener);
    }

    /**
     * 获取firebase推送的token
     */
    public static String getFirebaseToken() {
        return com.q1.sdk.business.autotest.SDKOpenPushApi.getFirebaseToken();
    }


}
