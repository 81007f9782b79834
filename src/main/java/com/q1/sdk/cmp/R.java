package com.q1.sdk.cmp;

public final class R {

    private R() {

    }

}
