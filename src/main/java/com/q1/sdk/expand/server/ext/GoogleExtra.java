/*
 * Single hook that starts a Google Play review, with no callback or result.
 */
package com.q1.sdk.expand.server.ext;

/**
 * Google Play in-app review.
 */
public interface GoogleExtra {

    void startGooglePlayReview();
}
