/*
 * Adds an integer age-verification outcome to the status fields inherited from Result.
 */
package com.q1.sdk.business.abroad.entity;

import com.q1.sdk.common.data.Result;

/**
 * 用户年龄实名认证结果
 * */
@Deprecated
public class AuthResult extends Result {

    private int idAuth;//用户年龄认证结果

    public int getIdAuth() {
        return idAuth;
    }

    public void setIdAuth(int idAuth) {
        this.idAuth = idAuth;
    }

}
