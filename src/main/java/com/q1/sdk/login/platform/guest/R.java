package com.q1.sdk.login.platform.guest;

public final class R {
    private R() {
    }
}
