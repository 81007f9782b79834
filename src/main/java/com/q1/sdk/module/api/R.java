package com.q1.sdk.module.api;

public final class R {

    private R() {
    }
}
