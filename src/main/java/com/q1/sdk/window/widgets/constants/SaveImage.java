/*
 * Declares one key, "url", with the same value as FacebookShare.URL.
 */
package com.q1.sdk.window.widgets.constants;

public interface SaveImage {

    public static final String URL = "url";
}
