/*
 * Models the server's reply to deleting or unbinding the test account, printing its inherited code
 * and message.
 */
package com.q1.sdk.plugins.platform.unbind.entity;

import com.q1.sdk.common.data.BaseRespEntityV2;

/**
 * Reply of deleting or unbinding the test account: only its code and message are read.
 */
public class UnBinding extends BaseRespEntityV2 {

    @Override
    public String toString() {
        return "UnBinding{code='" + code + "', message='" + message + "'}";
    }
}
