/*
 * Base for serializable beans that collect their data in a JSONObject returned by toJSONObject.
 * The isEmpty helpers replace missing text with "unknown".
 */
package com.q1.common.util.device;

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

    protected String isEmpty(String str) {
        return TextUtils.isEmpty(str) ? "unknown" : str;
    }

    /**
     * Only null maps to "unknown" here; an empty sequence stays "".
     */
    protected String isEmpty(CharSequence text) {
        return text == null ? "unknown" : text.toString();
    }

}
