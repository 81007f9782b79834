/*
 * Process-wide static flag telling whether time calibration succeeded, read and set through two
 * static accessors.
 */
package com.q1.sdk.report.data;

public class ReportData {

    private static boolean calibrateTime;

    /**
     * 主动校准成功
     */
    public static boolean isCalibrateTime() {
        return calibrateTime;
    }

    public static void setCalibrateTime(boolean calibrateTime) {
        ReportData.calibrateTime = calibrateTime;
    }
}
