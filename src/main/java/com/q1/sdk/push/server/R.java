package com.q1.sdk.push.server;

public final class R {

    private R() {
    }

}
