/*
 * Wraps a Gson read of an Event so that bad JSON yields null and a warning instead of an
 * exception.
 */
package com.q1.sdk.apm.utils;

import com.google.gson.Gson;
import com.q1.sdk.apm.event.Event;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;

public class JsonUtil {

    /**
     * Reads an {@link Event} back from its JSON; null when the text is not one.
     */
    public static Event JsonToEventBean(String json) {
        try {
            return new Gson().fromJson(json, Event.class);
        } catch (RuntimeException e) {
            LogUtils.w(ApmTag.Q1_APM_TASKS, "JsonToEventBean(), " + e.getMessage());
            return null;
        }
    }
}
