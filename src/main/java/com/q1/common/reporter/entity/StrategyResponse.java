/*
 * Read-only from outside: the nested builder is the only way to set code and msg, and it writes
 * the private fields directly.
 */
package com.q1.common.reporter.entity;

/**
 * Result of one report strategy: code 0 is success, with a message.
 */
public class StrategyResponse {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "StrategyResponse{code=" + code + ", msg='" + msg + "'}";
    }

    /**
     * Each build creates a new response, so one builder can produce several.
     */
    public static final class StrategiesResponseBuilder {
        private int code;
        private String msg;

        public StrategiesResponseBuilder code(int code) {
            this.code = code;
            return this;
        }

        public StrategiesResponseBuilder msg(String msg) {
            this.msg = msg;
            return this;
        }

        /**
         * A build with no code(...) call leaves code at 0, which reads as success, and msg null.
         */
        public StrategyResponse build() {
            StrategyResponse response = new StrategyResponse();
            response.code = code;
            response.msg = msg;
            return response;
        }
    }
}
