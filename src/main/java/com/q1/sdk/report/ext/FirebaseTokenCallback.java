/*
 * Callback interface whose one method returns a token string supplied by the implementer.
 */
package com.q1.sdk.report.ext;

public interface FirebaseTokenCallback {
    String getFirebaseToken();
}
