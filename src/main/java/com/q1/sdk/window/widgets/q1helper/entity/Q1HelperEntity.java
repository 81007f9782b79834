/*
 * Model that Gson serializes for one helper panel section. The setters fill the code, the message
 * and the list of key/value rows, and Gson reads the private fields by name.
 */
package com.q1.sdk.window.widgets.q1helper.entity;

import java.util.List;

/**
 * One section of the helper panel as the H5 page reads it (through Gson): a result code, a
 * message and the key / value rows of the section.
 */
public class Q1HelperEntity {

    private String code;
    private String message;
    private List<Data> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One row; the value is shown as given (text, or a number such as a permission state).
     */
    public static class Data {
        /**
         * Because value is an Object, a row can carry text or a number, which Gson writes as a
         * JSON string or a JSON number.
         */
        private final String key;
        private final Object value;

        public Data(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
