package com.q1.sdk.ad;

public final class R {

    private R() {

    }
}
