/*
 * Turns the game's free-form extra text into a fresh property map for an event. Text that parses
 * as a JSON object is spread into one entry per key. Any other text is logged and kept whole under
 * the key extra.
 */
package com.q1.sdk.report;

import android.text.TextUtils;

import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.JSONObjectUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the game's start and user events.
 */
public class ReportUtils extends Q1Object.Q1ReportObject {

    /**
     * The game's "extra" text as event properties: a JSON object gives one property per key; any
     * other text is kept whole under "extra". Always a new, mutable map.
     */
    public static Map<String, Object> decomposeExtra(String action, String extra) {
        Map<String, Object> props = new HashMap<>();
        // Null or empty text returns the empty map, so no extra entry is added at all.
        if (TextUtils.isEmpty(extra)) {
            return props;
        }
        try {
            props.putAll(JSONObjectUtils.jsonToMap(new JSONObject(extra)));
        } catch (JSONException e) {
            SDKLogger.w("[" + action + "] extra is not a JSON object, sent as is: " + extra);
            props.put("extra", extra);
        }
        return props;
    }
}
