/*
 * Holds a server response's code and message; success() is true only for code 1, so any other
 * code, 0 included, counts as failure.
 */
package com.q1.sdk.apm.network;

public class CommonResult {
    public int code;
    public String message;
    int errorCode;

    public boolean success() {
        return this.code == 1;
    }
}
