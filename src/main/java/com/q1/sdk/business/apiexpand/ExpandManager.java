/*
 * Creates one ExpandManager in a holder class on first use; getInstance always returns that shared
 * object.
 */
package com.q1.sdk.business.apiexpand;

public class ExpandManager {
    public static ExpandManager getInstance() {
        return ExpandManagerHandler.EXPAND_MANAGER;
    }

    private static final class ExpandManagerHandler {
        private static final ExpandManager EXPAND_MANAGER = new ExpandManager();
    }
}
