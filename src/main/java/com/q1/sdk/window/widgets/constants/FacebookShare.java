/*
 * Holds key names for a share's url and quote, plus result codes 0–2.
 */
package com.q1.sdk.window.widgets.constants;

public interface FacebookShare {

    public static final String URL = "url";

    public static final String QUOTE = "quote";

    int SHARE_SUC = 0;

    int SHARE_CANCEL = 1;

    int SHARE_FAIL = 2;

}
