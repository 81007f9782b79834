// Stand-in for the Adjust SDK v5 callback OnAttributionChangedListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
