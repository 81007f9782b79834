// Stand-in for ThinkingData's special event base (not served): an event name with properties.
package cn.thinkingdata.analytics;

import org.json.JSONObject;

public abstract class ThinkingAnalyticsEvent {
    final String mEventName;
    final JSONObject mProperties;

    protected ThinkingAnalyticsEvent(String eventName, JSONObject properties) {
        mEventName = eventName;
        mProperties = properties;
    }

    /**
     * The event type written to "#type", e.g. "track_update".
     */
    protected abstract String getType();

    /**
     * The id written to "#event_id", or null.
     */
    protected abstract String getEventId();
}
