package com.q1.sdk.pay.server;

public final class R {


    private R() {
    }
}
