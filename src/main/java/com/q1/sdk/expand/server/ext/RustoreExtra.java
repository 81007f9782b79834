/*
 * Single hook that starts a RuStore review, with no result returned.
 */
package com.q1.sdk.expand.server.ext;

/**
 * RuStore in-app review.
 */
public interface RustoreExtra {

    void startRustorePlayReview();
}
