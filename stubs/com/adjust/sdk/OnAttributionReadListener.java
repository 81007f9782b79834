// Stand-in for the Adjust SDK v5 callback OnAttributionReadListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnAttributionReadListener {
    void onAttributionRead(AdjustAttribution attribution);
}
