package com.q1.sdk.startup;

public final class R {
    private R() {
    }
}
