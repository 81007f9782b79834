package com.q1.sdk.cmp.server;

public final class R {
    private R(){
    }
}
