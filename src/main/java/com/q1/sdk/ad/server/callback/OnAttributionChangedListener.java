/*
 * Callback taking an AdjustAttribution; OnAdjustListener inherits it.
 */
package com.q1.sdk.ad.server.callback;

import com.q1.sdk.ad.server.data.AdjustAttribution;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution adjustAttribution);
}
