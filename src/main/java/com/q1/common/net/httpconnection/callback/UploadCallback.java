/*
 * Response callback that also receives integer upload progress.
 */
package com.q1.common.net.httpconnection.callback;

import com.q1.common.net.callback.ResponseCallback;

public interface UploadCallback<T> extends ResponseCallback<T> {
    void onProgressUpload(int progress);
}
