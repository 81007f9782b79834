// Stand-in for the Adjust SDK v5 callback OnSdkVersionReadListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnSdkVersionReadListener {
    void onSdkVersionRead(String sdkVersion);
}
