/*
 * Builds a HashMap of report parameters through a fluent Builder. build returns the live map, so
 * later put calls on the same Builder still change it.
 */
package com.q1.sdk.report;

import java.util.HashMap;
import java.util.Map;

public class ParamsHelper {

    private Map<String, Object> params = new HashMap<>();

    public static Builder createParams() {
        return new Builder();
    }

    /**
     * Shortcut that returns a one-entry map.
     */
    public static Map<String, Object> createParams(String key, Object value) {
        return new Builder().put(key, value).build();
    }

    public static class Builder {
        private ParamsHelper mHelper = new ParamsHelper();

        public Builder put(String key, Object value) {
            mHelper.params.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return mHelper.params;
        }
    }
}
