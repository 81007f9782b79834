/*
 * Forwards to the SDKPushApi singleton: it registers a Firebase listener through setListener and
 * returns the Firebase token, recording nothing.
 */
package com.q1.sdk.business.autotest;

import com.q1.sdk.business.SDKPushApi;
import com.q1.sdk.push.server.ext.FirebaseExt;

public class SDKOpenPushApi {
    public static void setPushListener(FirebaseExt.FirebaseListener listener) {
        SDKPushApi.getInstance().setListener(listener);
    }

    public static String getFirebaseToken() {
        return SDKPushApi.getInstance().getFirebaseToken();
    }
}
