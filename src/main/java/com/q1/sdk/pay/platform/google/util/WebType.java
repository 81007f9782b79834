/*
 * Pairs each web page kind with its string key, returned by getType.
 */
package com.q1.sdk.pay.platform.google.util;

public enum WebType {
    FEEDBACK("feedback"), WEBPAGE("webPage");
    private String type;

    WebType(String Type) {
        this.type = Type;
    }

    public String getType() {
        return type;
    }
}
