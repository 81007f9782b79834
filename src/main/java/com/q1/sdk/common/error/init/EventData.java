/*
 * Pairs an event name with a long time value. Both are plain fields with no checks, so the caller
 * decides the time unit and what a null name means.
 */
package com.q1.sdk.common.error.init;

/**
 * The event RestartHelper stores before the restart dialog ends the process; reported on the next
 * start with the time it happened.
 */
public class EventData {

    private String eventName;
    private long currentTime;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
