/*
 * Email verification purposes, each with a fixed integer code (0 to 4) returned by getType.
 */
package com.q1.sdk.login.server.constants;

public enum EmailType {
    Login(0), Bind(1), Change_Bind_Before(2), Change_Bind(3), Un_Bind(4);

    public int getType() {
        return type;
    }

    private final int type;

    EmailType(int type) {
        this.type = type;
    }


}
