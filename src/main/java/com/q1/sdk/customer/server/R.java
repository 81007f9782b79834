package com.q1.sdk.customer.server;

public final class R {
    private R() {
    }
}
