/*
 * Callback interface that passes a map of feedback values to its implementer.
 */
package com.q1.sdk.report.ext;

import java.util.Map;

public interface FeedBackCallback {
    void feedBack(Map<String, Object> map);
}
