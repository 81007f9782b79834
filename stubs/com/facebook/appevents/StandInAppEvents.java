/*
 * Part of the stand-in for the Facebook SDK's app events (see AppEventsLogger): the Graph API's
 * app events endpoint, which keeps every event it receives in order. events() and reset() are for
 * the tests' own calls.
 */
package com.facebook.appevents;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class StandInAppEvents {

    /** One event as it reached the endpoint. */
    public static final class Event {
        public final String applicationId;
        public final String name;
        /** null for an event logged without a value to sum. */
        public final Double valueToSum;
        public final Bundle parameters;

        Event(String applicationId, String name, Double valueToSum, Bundle parameters) {
            this.applicationId = applicationId;
            this.name = name;
            this.valueToSum = valueToSum;
            this.parameters = parameters;
        }

        @Override
        public String toString() {
            return name + (valueToSum == null ? "" : " " + valueToSum) + " " + parameters + " (app " + applicationId + ")";
        }
    }

    private static final List<Event> sEvents = new ArrayList<>();

    private StandInAppEvents() {
    }

    static synchronized void receive(Event event) {
        sEvents.add(event);
    }

    /** Test hook: the events received so far, oldest first. */
    public static synchronized List<Event> events() {
        return new ArrayList<>(sEvents);
    }

    /** Test hook: forgets the events received. */
    public static synchronized void reset() {
        sEvents.clear();
    }
}
