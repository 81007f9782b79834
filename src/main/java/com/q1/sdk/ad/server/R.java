package com.q1.sdk.ad.server;

public final class R {

    private R() {
    }
}
