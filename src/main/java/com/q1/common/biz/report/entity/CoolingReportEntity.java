/*
 * Mutable per-action record that CoolingReportInterceptor keeps in its map to decide whether a
 * burst of repeated reports should be blocked.
 */
package com.q1.common.biz.report.entity;

public class CoolingReportEntity {
    private long lastTimestamp;
    /**
     * Burst score. A repeat with identical parameters adds 10 and any other quick repeat adds 1.
     * It is reset to 0 after a slow enough gap.
     */
    private int frequentCount;
    private String contentMd5;//参数md5
    /**
     * Set once the warning for the current burst has been sent, so each burst warns only once.
     */
    private boolean hasReportError;

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public int getFrequentCount() {
        return frequentCount;
    }

    public void setFrequentCount(int frequentCount) {
        this.frequentCount = frequentCount;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public boolean isHasReportError() {
        return hasReportError;
    }

    public void setHasReportError(boolean hasReportError) {
        this.hasReportError = hasReportError;
    }
}
