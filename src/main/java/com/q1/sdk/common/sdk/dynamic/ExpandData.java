/*
 * Immutable request for a dynamic API call, holding target platform and function strings, a method
 * name, a JSON payload string and a numeric tag. Objects come from ExpandDataBuilder or from Gson
 * parsing in DynamicManager, since the constructor is private and there are no setters.
 */
package com.q1.sdk.common.sdk.dynamic;

/**
 * 热更接口数据
 *
 */
public class ExpandData {
    private String platform;
    private String fun;
    private String method;
    /**
     * DynamicManager never reads jsonData or tag; both reach the platform SDK inside the forwarded
     * ExpandData.
     */
    private String jsonData;
    /**
     * Boxed Long, so it stays null when it is not set or is absent from the JSON.
     */
    private Long tag;

    private ExpandData() {
    }

    public String getMethod() {
        return method;
    }

    public Long getTag() {
        return tag;
    }

    public String getPlatform() {
        return platform;
    }

    public String getFun() {
        return fun;
    }

    public String getJsonData() {
        return jsonData;
    }

    public static final class ExpandDataBuilder {
        private String platform;
        private String fun;
        private String method;
        private String jsonData;
        private Long tag;

        private ExpandDataBuilder() {
        }

        public static ExpandDataBuilder anExpandData() {
            return new ExpandDataBuilder();
        }

        public ExpandDataBuilder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public ExpandDataBuilder fun(String fun) {
            this.fun = fun;
            return this;
        }

        public ExpandDataBuilder method(String method) {
            this.method = method;
            return this;
        }

        public ExpandDataBuilder jsonData(String jsonData) {
            this.jsonData = jsonData;
            return this;
        }

        public ExpandDataBuilder tag(Long tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Each call returns a new object with the builder's current values; unset fields stay
         * null.
         */
        public ExpandData build() {
            ExpandData expandData = new ExpandData();
            expandData.tag = this.tag;
            expandData.jsonData = this.jsonData;
            expandData.method = this.method;
            expandData.platform = this.platform;
            expandData.fun = this.fun;
            return expandData;
        }
    }
}
