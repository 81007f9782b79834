package com.q1.sdk.united.server;

public final class R {
    private R() {
    }
}
