/*
 * Builds one trace record for a named stream event and turns it into JSON through toJSONObject.
 * Each constructor reads the stream id, the parent and the source type from the
 * ReportTraceRepository obtained from CacheFactory, and stamps the current time in milliseconds.
 * These values therefore reflect the trace state when the object is created, not when it is
 * serialized. An optional ext map becomes a nested stream_ext object.
 */
package com.q1.sdk.report.data;

import android.text.TextUtils;

import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.report.entity.ModuleData;
import com.q1.sdk.report.repository.ReportTraceRepository;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EventStatusEntity implements ModuleData {

    private String stream_id;
    private final String stream_parent;
    private String stream_event;
    private final String stream_from;
    private final long timestamp;
    private HashMap<String, Object> stream_ext;

    public EventStatusEntity(String streamEvent) {
        ReportTraceRepository repository = CacheFactory.obtainRepository(ReportTraceRepository.class);
        this.stream_id = repository.getStreamId();
        this.stream_parent = repository.getStreamParent();
        this.stream_from = repository.getCurEventFromType().getValue();
        this.timestamp = System.currentTimeMillis();
        stream_event = streamEvent;
    }

    /**
     * Wraps the error as {message: errorMsg} only when streamEvent is non-empty. With a null or
     * empty event name, stream_ext stays null and the message is dropped.
     */
    public EventStatusEntity(String streamEvent, String errorMsg) {
        ReportTraceRepository repository = CacheFactory.obtainRepository(ReportTraceRepository.class);
        this.stream_id = repository.getStreamId();
        this.stream_parent = repository.getStreamParent();
        this.stream_from = repository.getCurEventFromType().getValue();
        this.timestamp = System.currentTimeMillis();
        stream_event = streamEvent;
        if(!TextUtils.isEmpty(stream_event)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("message", errorMsg);
            stream_ext = map;
        }
    }

    /**
     * Keeps the given map itself, so entries changed on it before toJSONObject() runs appear in
     * the output.
     */
    public EventStatusEntity(String streamEvent, HashMap<String, Object> exts) {
        ReportTraceRepository repository = CacheFactory.obtainRepository(ReportTraceRepository.class);
        this.stream_id = repository.getStreamId();
        this.stream_parent = repository.getStreamParent();
        this.stream_from = repository.getCurEventFromType().getValue();
        this.timestamp = System.currentTimeMillis();
        stream_event = streamEvent;
        stream_ext = exts;
    }

    public String getStreamEvent() {
        return stream_event;
    }

    /**
     * org.json's put removes the key for a null value, so a null id, parent, event or source is
     * simply absent from the result. A JSONException is printed and the partly filled object is
     * still returned.
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stream_id", stream_id);
            jsonObject.put("stream_parent", stream_parent);
            jsonObject.put("stream_event", stream_event);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("stream_from", stream_from);
            if(stream_ext != null) {
                jsonObject.put("stream_ext", new JSONObject(stream_ext));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
