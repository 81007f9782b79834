/*
 * Wraps a list of Key/Value string pairs: each Config entry holds one pair, and the outer object
 * only holds the list.
 */
package com.q1.sdk.apm.bean;

import java.util.List;

public class ConfigEntity {

    private List<Config> data;

    /**
     * Returns null until setData runs; the list is stored and returned as the same reference.
     */
    public List<Config> getData() {
        return data;
    }

    public void setData(List<Config> data) {
        this.data = data;
    }

    public static class Config {
        private String Key;
        private String Value;

        public String getKey() {
            return Key;
        }

        public void setKey(String Key) {
            this.Key = Key;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
