package com.q1.sdk.login.server;

public final class R {
    private R() {
    }
}
