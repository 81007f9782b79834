/*
 * Response with the code and message from CommonResult plus a list of periods, each having start
 * and end times, a download URL and an rid.
 */
package com.q1.sdk.apm.bean;

import com.q1.sdk.apm.network.CommonResult;

import java.util.List;

public class QueryLogUploadTaskRsp extends CommonResult {
    public List<Period> result;

    @Override
    public String toString() {
        return "QueryLogUploadTaskRsp{" +
                "result=" + result +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * A non-static inner class, so each Period instance needs an enclosing response object.
     */
    public class Period {
        public long startTime;
        public long endTime;

        public String downloadUrl;

        public long rid;
    }
}
