/*
 * Response entity whose long result holds the server time, compared as epoch milliseconds by the
 * server-time request.
 */
package com.q1.sdk.business.data;

import com.q1.sdk.common.data.BaseRespEntityV2;

public class DateEntity extends BaseRespEntityV2 {

    protected long result;

    public long getResult() {
        return result;
    }

    public void setResult(long result) {
        this.result = result;
    }
}
