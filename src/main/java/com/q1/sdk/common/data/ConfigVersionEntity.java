/*
 * Adds one string result to the v2 code and message. The value is stored exactly as given, with no
 * parsing or checks here.
 */
package com.q1.sdk.common.data;

/**
 * Version of the SDK config on the server; result is compared with the cached version to decide
 * whether the whole config is fetched again.
 */
public class ConfigVersionEntity extends BaseRespEntityV2 {

    protected String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
