/*
 * Plain holder for one HTTP request's outcome; it writes its public fields into a flat JSON object
 * for a requestInfo event.
 */
package com.q1.sdk.report.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One SDK HTTP request as the requestInfo event reports it: the API, its timing, the HTTP status
 * and the server's code and message (error_code mirrors code).
 */
public class RequestModuleEntity implements ModuleData {

    public String apiName;
    public long startTime;
    public long endTime;
    public long cost;
    public int statusCode;
    public int code;
    public int error_code;
    public String message;

    @Override
    public JSONObject toJSONObject() {
        // Keys match the field names. A null apiName or message is left out, because put with a
        // null value removes the key, and unset numbers are sent as 0.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apiName", apiName);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("cost", cost);
            jsonObject.put("statusCode", statusCode);
            jsonObject.put("code", code);
            jsonObject.put("error_code", error_code);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
