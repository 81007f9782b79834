/*
 * Provides a serializable base holding a JSON object for subclasses to fill, plus helpers that
 * substitute "unknown" for missing text.
 */
package com.q1.sdk.apm.utils;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseBean implements Serializable {

    protected JSONObject jsonObject = new JSONObject();

    protected BaseBean() {
    }

    protected JSONObject toJSONObject() {
        return jsonObject;
    }

    protected String isEmpty(String msg) {
        return TextUtils.isEmpty(msg) ? "unknown" : msg;
    }

    /**
     * Null becomes "unknown", while an empty sequence passes through unchanged.
     */
    protected String isEmpty(CharSequence msg) {
        return msg == null ? "unknown" : msg.toString();
    }

}
