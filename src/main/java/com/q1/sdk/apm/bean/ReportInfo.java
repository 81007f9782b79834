/*
 * Tags a report body of any type with an int report type; reportTypeStr turns that type into a
 * label for display.
 */
package com.q1.sdk.apm.bean;

public class ReportInfo {


    public static class Type {
        public static final int EVENT = 1;
        public static final int LOG = 2;
        /**
         * CRASH, ANR and BLOCK use the same values as the matching codes in Message.Type.
         */
        public static final int CRASH = 0x10;
        public static final int ANR = 0x40;
        public static final int BLOCK = 0x30;
        public static final int BLOCK_V2 = 0x31;

    }

    public int reportType;
    public Object reportBody;

    public ReportInfo(int reportType, Object reportBody) {
        this.reportType = reportType;
        this.reportBody = reportBody;
    }

    /**
     * Maps each known code to its name and falls back to the decimal number, so 0x20 gives "32".
     */
    public String reportTypeStr() {
        switch(reportType) {
            case ReportInfo.Type.EVENT:
                return "EVENT";
            case ReportInfo.Type.BLOCK:
                return "BLOCK";
            case ReportInfo.Type.LOG:
                return "LOG";
            case ReportInfo.Type.CRASH:
                return "CRASH";
            case ReportInfo.Type.ANR:
                return "ANR";
            case ReportInfo.Type.BLOCK_V2:
                return "BLOCK_V2";
            default:
                return String.valueOf(reportType);
        }

    }
}
