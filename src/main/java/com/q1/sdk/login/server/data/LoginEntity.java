/*
 * v2 login reply whose result holds an access token and a refresh token as strings. TokenEntity's
 * resultBean extends this ResultBean, so both replies share the same token getters.
 */
package com.q1.sdk.login.server.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * Reply of a third-party, email or chosen-guest login: result holds the account's tokens.
 */
public class LoginEntity extends BaseRespEntityV2 {

    protected ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Getters only; the tokens are neither checked nor decoded here.
     */
    public static class ResultBean {
        /**
         * The session, a JWT that UserInfo reads the account from.
         */
        private String accessToken;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }
    }
}
