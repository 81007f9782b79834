/*
 * Part of the stand-in for the Adjust SDK v5 (see Adjust): Adjust's servers, which the real SDK
 * reaches over the network. Each package the stand-in SDK sends (session, event, ad_revenue,
 * third_party_sharing, measurement_consent, push_token, gdpr, sdk_click) is kept here in order and
 * logged under the tag "Adjust". The first session of the install gets an adid and an organic
 * attribution (no ad was clicked on this device), tracked to the config's default tracker if any.
 * packages() and reset() are for the tests' own calls.
 */
package com.adjust.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class StandInAdjustServer {

    /** One package as it reached the server: its kind and its fields. */
    public static final class SentPackage {
        public final String kind;
        public final Map<String, Object> fields;

        SentPackage(String kind, Map<String, Object> fields) {
            this.kind = kind;
            this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
        }

        @Override
        public String toString() {
            return kind + " " + fields;
        }
    }

    private static final List<SentPackage> sPackages = new ArrayList<>();
    private static String sAdid;

    private StandInAdjustServer() {
    }

    /** Receives a package and answers it as the server does (adid, timestamp, message). */
    static synchronized JSONObject receive(String kind, Map<String, Object> fields) {
        SentPackage sent = new SentPackage(kind, fields);
        sPackages.add(sent);
        Log.i("Adjust", "package sent: " + sent);
        JSONObject answer = new JSONObject();
        try {
            if (sAdid == null) {
                sAdid = UUID.randomUUID().toString().replace("-", "");
                JSONObject attribution = new JSONObject();
                Object tracker = fields.get("default_tracker");
                attribution.put("tracker_token", tracker == null ? "organic" : tracker);
                attribution.put("tracker_name", "Organic");
                attribution.put("network", "Organic");
                answer.put("attribution", attribution);
            }
            answer.put("adid", sAdid);
            answer.put("timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'Z", Locale.US).format(new Date()));
            answer.put("message", kind + " tracked");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    /** Test hook: the packages received so far, oldest first. */
    public static synchronized List<SentPackage> packages() {
        return new ArrayList<>(sPackages);
    }

    /** Test hook: forgets the packages and the install, and puts the SDK back before initSdk. */
    public static synchronized void reset() {
        sPackages.clear();
        sAdid = null;
        Adjust.reset();
    }
}
