/*
 * Holds a result code and a message as strings. The SerializedName annotations make Gson read and
 * write them under the JSON keys result and message, not under the m-prefixed field names.
 */
package com.q1.sdk.common.data;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a login, binding, authentication or payment call: a result code ("0" is success)
 * and a message. Subclasses add their own data.
 */
public class Result {

    @SerializedName("result")
    protected String mResult;

    @SerializedName("message")
    protected String mMessage;

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        mResult = result;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }
}
