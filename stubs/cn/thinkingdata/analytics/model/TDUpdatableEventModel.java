// Stand-in for ThinkingData's updatable event (not served): an event that a later one with the
// same event id overwrites on the server.
package cn.thinkingdata.analytics.model;

import cn.thinkingdata.analytics.ThinkingAnalyticsEvent;

import org.json.JSONObject;

public class TDUpdatableEventModel extends ThinkingAnalyticsEvent {
    private final String mEventId;

    public TDUpdatableEventModel(String eventName, JSONObject properties, String eventId) {
        super(eventName, properties);
        mEventId = eventId;
    }

    @Override
    protected String getType() {
        return "track_update";
    }

    @Override
    protected String getEventId() {
        return mEventId;
    }
}
