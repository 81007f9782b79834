/*
 * Receives a percentage from HttpConnectionImpl.upload after each read of up to 2048 bytes.
 */
package com.q1.common.net.httpconnection.callback;

public interface UploadListener {
    void onProgressUpload(int progress);
}
