/*
 * Stores and reads the FCM token as a string under the q1_firebase_token key through SpUtils.
 */
package com.q1.sdk.push.platform.firebase;

import com.q1.common.util.SpUtils;

class FirebaseSpUtils {
    public static final String SP_NAME_FIREBASE_TOKEN = "q1_firebase_token";

    public static void saveFirebaseToken(String token){
        SpUtils.putString(SP_NAME_FIREBASE_TOKEN,token);
    }
    public static String getFirebaseToken()
    {
        return SpUtils.getString(SP_NAME_FIREBASE_TOKEN);
    }
}
