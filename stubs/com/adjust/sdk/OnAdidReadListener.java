// Stand-in for the Adjust SDK v5 callback OnAdidReadListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnAdidReadListener {
    void onAdidRead(String adid);
}
