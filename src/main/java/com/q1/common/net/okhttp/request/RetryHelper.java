/*
 * Decides whether a response warrants a retry. A null response, a 408, or any code from 500
 * through 599 does, while 200 or 404 does not.
 */
package com.q1.common.net.okhttp.request;

import com.q1.common.lib.okhttp3.Response;

public class RetryHelper {

    public static boolean isRetry(Response response) {
        if (response == null) return true;
        // 408 Request Timeout
        if (408 == response.code()) {
            return true;
        }
        if (response.code() >= 500 && response.code() < 600) {
            return true;
        }
        return false;
    }

}
