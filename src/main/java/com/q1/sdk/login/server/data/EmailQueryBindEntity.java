/*
 * Keeps result as a Gson JsonElement, so any JSON shape the server sends, whether object, array or
 * primitive, stays unparsed until EmailSDK turns it into text.
 */
package com.q1.sdk.login.server.data;

import com.google.gson.JsonElement;
import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * Reply of the email binding query; result is the server's binding data, kept as raw JSON.
 */
public class EmailQueryBindEntity extends BaseRespEntityV2 {

    protected JsonElement result;

    public JsonElement getResult() {
        return result;
    }

    public void setResult(JsonElement result) {
        this.result = result;
    }
}
