/*
 * Result of an identity authentication request. It adds the idAuth integer to the inherited result
 * code and message, and toString prints all three for logs.
 */
package com.q1.sdk.login.server.data;

import com.q1.sdk.common.data.Result;

/**
 * {
 * "result": 0,
 * "message": "success",
 * "idAuth": 12
 * }
 */

public class AuthResult extends Result {

    private int idAuth;

    public int getIdAuth() {
        return idAuth;
    }

    public void setIdAuth(int idAuth) {
        this.idAuth = idAuth;
    }

    @Override
    public String toString() {
        return "AuthResult{" +
                "mResult=" + mResult +
                ", mMessage='" + mMessage + '\'' +
                ", idAuth=" + idAuth +
                '}';
    }
}
