/*
 * Response holding a long result together with the code and message inherited from CommonResult;
 * toString prints all three.
 */
package com.q1.sdk.apm.bean;

import com.q1.sdk.apm.network.CommonResult;

public class TimeSyncResp extends CommonResult {
    public long result;

    @Override
    public String toString() {
        return "TimeSyncResp{" +
                "result=" + result +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
