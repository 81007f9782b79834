/*
 * Trims a captured stack trace down to the caller's frames, for log output.
 */
package com.q1.common.util;

import java.util.Arrays;

public class StackTraceUtil {

    /**
     * Drops the frames up to and including the last one whose class starts with pkgName (the
     * logging code itself), then keeps at most maxCount frames (all when maxCount <= 0).
     */
    public static StackTraceElement[] getCroppedRealStackTrack(StackTraceElement[] stackTrace, String pkgName, int maxCount) {
        if (stackTrace == null) {
            return new StackTraceElement[0];
        }
        int start = 0;
        if (pkgName != null && !pkgName.isEmpty()) {
            // The scan runs from the highest index, so the outermost matching frame wins. With 10
            // frames and the last match at index 3, start is 4, and maxCount 2 keeps frames 4 and
            // 5. With no match, start stays 0 and the trace is kept from the top.
            for (int i = stackTrace.length - 1; i >= 0; i--) {
                if (stackTrace[i].getClassName().startsWith(pkgName)) {
                    start = i + 1;
                    break;
                }
            }
        }
        int end = stackTrace.length;
        if (maxCount > 0) {
            end = Math.min(end, start + maxCount);
        }
        return Arrays.copyOfRange(stackTrace, start, end);
    }
}
