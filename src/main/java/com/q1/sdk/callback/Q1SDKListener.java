package com.q1.sdk.callback;

/**
 * Listener the game hands to Q1SDKWrapper.setQ1SDKListener.
 */
public interface Q1SDKListener {
}
