package com.q1.sdk.share;

public final class R {

    private R() {
    }
}
