/*
 * Reads the isOverSea report value; true only when its text equals "true", ignoring case.
 */
package com.q1.sdk.apm.utils;

import com.q1.sdk.apm.report.ReportDataManager;

public class Q1BaseUtils {

    public static boolean isOverSea() {
        return "true".equalsIgnoreCase(String.valueOf(ReportDataManager.getInstance().getData("isOverSea")));
    }

}
