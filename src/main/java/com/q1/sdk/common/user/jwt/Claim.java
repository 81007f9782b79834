/*
 * Wraps one decoded claim value and converts it on demand by turning it into text and parsing that
 * text; a null value makes every accessor return null.
 */
package com.q1.sdk.common.user.jwt;

import java.util.Date;

public class Claim {
    private final Object value;

    public Claim(Object data) {
        this.value = data;
    }

    public Boolean asBoolean() {
        if (this.value == null) {
            return null;
        }
        // Only the text "true", in any letter case, gives true; a value of 1 or any other text
        // gives false.
        return Boolean.parseBoolean("" + this.value);
    }

    public Integer asInt() {
        if (this.value == null) {
            return null;
        }
        // Non-integer or out-of-range text throws NumberFormatException, and so does the "" used
        // for absent claims.
        return Integer.parseInt("" + this.value);
    }

    public Long asLong() {
        if (this.value == null) {
            return null;
        }
        return Long.parseLong("" + this.value);
    }

    public Double asDouble() {
        if (this.value == null) {
            return null;
        }
        return Double.parseDouble("" + this.value);
    }

    public String asString() {
        if (this.value == null) {
            return null;
        }
        return this.value + "";
    }

    public Date asDate() {
        if (this.value == null) {
            return null;
        }
        String timeS = asString();
        // The value is read as seconds, so 1500 becomes 1500000 milliseconds.
        long time = Long.parseLong(timeS) * 1000;
        return new Date(time);
    }

    public <T> T asObject(Class<T> clazz) {
        if (this.value == null) {
            return null;
        }
        return (T) this.value;
    }
}
