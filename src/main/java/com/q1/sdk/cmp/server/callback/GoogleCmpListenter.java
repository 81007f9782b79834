/*
 * Abstract listener that adds nothing, so subclasses must implement all three CMPListener
 * callbacks.
 */
package com.q1.sdk.cmp.server.callback;

public abstract class GoogleCmpListenter implements CMPListener {
}
