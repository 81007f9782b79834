// Stand-in for the Adjust SDK v5 callback OnIsEnabledListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnIsEnabledListener {
    void onIsEnabledRead(boolean isEnabled);
}
