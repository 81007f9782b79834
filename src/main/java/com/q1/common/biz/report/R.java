package com.q1.common.biz.report;

public final class R {

    private R() {

    }
}
