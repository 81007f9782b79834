/*
 * Exposes an event's type mask and parameter map through getters only; this class itself never
 * assigns them.
 */
package com.q1.sdk.apm.event;

import java.util.Map;

/**
 * An event to report through the BC channel. eventType is a bit mask: 1 sends it as a start
 * event, 2 as a user event.
 */
public class Event {

    /**
     * The value 3 sets both bits, so the event is sent both as a start event and as a user event.
     */
    private int eventType;
    private Map<String, Object> params;

    public int getEventType() {
        return eventType;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
