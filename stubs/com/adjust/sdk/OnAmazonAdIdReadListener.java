// Stand-in for the Adjust SDK v5 callback OnAmazonAdIdReadListener (attribution service, not served; see Adjust).
package com.adjust.sdk;

public interface OnAmazonAdIdReadListener {
    void onAmazonAdIdRead(String amazonAdId);
}
