/*
 * Immutable pair of an init stream event name and its cost, both held as strings. It renders to a
 * two-key JSON object through the ModuleData contract.
 */
package com.q1.sdk.report.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InitModuleEntity implements ModuleData {

    private final String stream_event;
    private final String stream_cost;

    public InitModuleEntity(String stream_event, String stream_cost) {
        this.stream_event = stream_event;
        this.stream_cost = stream_cost;
    }

    public String getStreamEvent() {
        return stream_event;
    }

    public String getStreamCost() {
        return stream_cost;
    }

    @Override
    public String toString() {
        return "InitModuleEntity{" +
                "stream_event='" + stream_event + '\'' +
                ", stream_cost=" + stream_cost +
                '}';
    }

    /**
     * The keys match the field names. With org.json, a null value removes the key, so an unset
     * field is left out of the JSON. If put throws, the stack trace is printed and the object
     * holds whatever was added before the failure.
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stream_event", stream_event);
            jsonObject.put("stream_cost", stream_cost);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
