/*
 * Single asynchronous age-signals check whose answer arrives as an AgeSignalsResult.
 */
package com.q1.sdk.expand.server.ext;

import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.expand.server.data.AgeSignalsResult;

/**
 * Google Play age signals.
 */
public interface PlayAgeExtra {

    void checkAgeSignals(IQ1Callback<AgeSignalsResult> callback);
}
