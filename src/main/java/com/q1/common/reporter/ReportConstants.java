/*
 * Shared result codes and defaults. NOT_REPORT and FAIL mark local non-success results, and the
 * retry values back ReportRepository's fallback config.
 */
package com.q1.common.reporter;

public class ReportConstants {

    public static int NOT_REPORT = -1000;
    public static int FAIL = -1001;

    public static int DEFAULT_RETRY_COUNT = 3;
    public static int DEFAULT_RETRY_INTERVAL_MILLIS = 3000;

}
