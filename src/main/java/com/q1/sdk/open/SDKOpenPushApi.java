/*
 * Forwards push-listener registration and Firebase token lookup to
 * com.q1.sdk.business.open.SDKOpenPushApi, and returns the token String unchanged.
 */
package com.q1.sdk.open;

import com.q1.sdk.push.server.ext.FirebaseExt;

public class SDKOpenPushApi {
    /**
     * 设置推送监听
     */
    public static void setPushListener(FirebaseExt.FirebaseListener listener) {
        com.q1.sdk.business.open.SDKOpenPushApi.setPushListener(listener);
    }

    /**
     * 获取Firebase Push Token接口
     *
     * @return
     */
    public static String getFirebaseToken() {
        return com.q1.sdk.business.open.SDKOpenPushApi.getFirebaseToken();
    }


}
