/*
 * Builds event IDs shaped date-startNum-sequence. The sequence comes from an AtomicLong that is
 * restored from MMKV on first use and written back by appInBackground, so numbering continues
 * across launches.
 */
package com.q1.sdk.apm.report;

import com.q1.sdk.apm.utils.MmkvUtils;
import com.q1.sdk.apm.utils.TimeSync;
import com.q1.common.util.TimeUtils;

import java.util.concurrent.atomic.AtomicLong;

public class EventIdHelper {

    private static final String EVENT_ID_KEY = "event_id_key";
    private static AtomicLong idNum = new AtomicLong(0);


    /**
     * Reloads from MMKV only while the counter is 0. A stored 0 means the first ID ends in 1, and
     * a stored 41 makes the next one 42.
     */
    private static long currentNum() {
        if (idNum.longValue() == 0) {
            long value = MmkvUtils.getInstance().getLong(EVENT_ID_KEY, 0);
            idNum.set(value);
        }
        return idNum.addAndGet(1);

    }

    public static String currentEventId() {
        /**
         * 时间-startNum-事件流水号
         */
        String ret = new StringBuilder(TimeUtils.getDate3(TimeSync.currentTimeMillis())).append("-")
                .append(Properties.getParam("startNum"))
                .append("-")
                .append(currentNum())
                .toString();
        return ret;
    }

    public static void appInBackground() {
        MmkvUtils.getInstance().put(EVENT_ID_KEY, idNum.longValue());
    }
}
