/*
 * Upload hook for the data transfer hub whose upload method ignores the data it receives.
 */
package com.q1.common.logsys.apm;

import com.iget.datatranshub.callback.IUploadImp;

public class UploadImp implements IUploadImp {
    @Override
    public void upload(String data) {
    }
}
