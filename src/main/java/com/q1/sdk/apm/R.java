package com.q1.sdk.apm;

/** Wrapper for accessing app resources. */
public final class R {

    private R() {}

}
