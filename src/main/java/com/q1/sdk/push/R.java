package com.q1.sdk.push;

@SuppressWarnings("all")
public final class R {

    private R() {
    }
}
