/*
 * v2 reply whose result is the nested resultBean. Because resultBean adds nothing to
 * LoginEntity.ResultBean, code that reads the access and refresh tokens from a login reply works
 * on it unchanged.
 */
package com.q1.sdk.login.data;

import com.q1.sdk.common.data.BaseRespEntityV2;
import com.q1.sdk.login.server.data.LoginEntity;

/**
 * Reply of a token refresh (and the result of a single-account guest login): a new access and
 * refresh token.
 */
public class TokenEntity extends BaseRespEntityV2 {

    protected resultBean result;

    public resultBean getResult() {
        return result;
    }

    public void setResult(resultBean result) {
        this.result = result;
    }

    /**
     * The same two tokens as a login reply.
     */
    public static class resultBean extends LoginEntity.ResultBean {
    }
}
