/*
 * Guest login response built on the shared V2 response base. Callers must check the shape of
 * result themselves: object, array, primitive or JsonNull.
 */
package com.q1.sdk.login.server.data;

import com.google.gson.JsonElement;
import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * 游客登陆接口返回类，result 保留原始 JSON 结构
 *
 */
public class GuestLoginEntity extends BaseRespEntityV2 {

    protected JsonElement result;

    public JsonElement getResult() {
        return result;
    }

    public void setResult(JsonElement result) {
        this.result = result;
    }

}
