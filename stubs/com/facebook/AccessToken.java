// Stand-in for the Facebook SDK's AccessToken (Facebook login, a sign-in service). The token string
// is "standin-fb." + base64url("<app id>:<user id>"), which the stand-in SDK server checks against
// the openAppId and openID it is sent with.
package com.facebook;

import java.util.Date;

public final class AccessToken {

    private static AccessToken sCurrent;

    private final String mToken;
    private final String mApplicationId;
    private final String mUserId;
    private final Date mExpires;

    public AccessToken(String token, String applicationId, String userId, Date expires) {
        mToken = token;
        mApplicationId = applicationId;
        mUserId = userId;
        mExpires = expires;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    /**
     * Keeps the token only in this static field for the process; the real SDK also caches the
     * current token so that it outlasts a restart.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        sCurrent = accessToken;
    }

    public String getToken() {
        return mToken;
    }

    public String getApplicationId() {
        return mApplicationId;
    }

    public String getUserId() {
        return mUserId;
    }

    public boolean isExpired() {
        return new Date().after(mExpires);
    }
}
