// Stand-in for googleid's GoogleIdTokenCredential (Sign in with Google, a sign-in service). The ID
// token is an unsigned JWT ("alg":"none") whose payload names the issuer, the audience (the server
// client id) and the subject, which is what the stand-in SDK server checks.
package com.google.android.libraries.identity.googleid;

import android.os.Bundle;
import android.util.Base64;

import androidx.credentials.Credential;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GoogleIdTokenCredential extends Credential {

    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";

    static final String STAND_IN_EMAIL = "player@example.com";
    static final String STAND_IN_SUBJECT = "100000000000000000001";

    private static final String KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID";
    private static final String KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN";

    private GoogleIdTokenCredential(Bundle data) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data);
    }

    public static GoogleIdTokenCredential createFrom(Bundle data) {
        if (data == null || data.getString(KEY_ID_TOKEN) == null) {
            throw new IllegalArgumentException("not a Google ID token credential");
        }
        return new GoogleIdTokenCredential(data);
    }

    public String getId() {
        return getData().getString(KEY_ID);
    }

    public String getIdToken() {
        return getData().getString(KEY_ID_TOKEN);
    }

    /**
     * Unlike a real Google ID token, the payload carries no exp or iat claim, so this token never
     * expires.
     */
    static Credential forStandInAccount(String audience) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("iss", "https://accounts.google.com")
                    .put("aud", audience)
                    .put("sub", STAND_IN_SUBJECT)
                    .put("email", STAND_IN_EMAIL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Bundle data = new Bundle();
        data.putString(KEY_ID, STAND_IN_EMAIL);
        data.putString(KEY_ID_TOKEN, base64Url("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64Url(payload.toString()) + ".");
        return new Credential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data);
    }

    private static String base64Url(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
