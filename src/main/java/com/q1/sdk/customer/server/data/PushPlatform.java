/*
 * Names the four push services a token can come from.
 */
package com.q1.sdk.customer.server.data;

/**
 * The push service whose token the game hands to customer service (not the push module's
 * com.q1.sdk.push.PushPlatform).
 */
public enum PushPlatform {
    APNS,
    GETUI,
    JPUSH,
    FIREBASE
}
