/*
 * Turns Matrix monitoring results into SDK reports. FPS issues with frozen frames are flattened
 * into a JSON payload and queued through TaskManager. ANR and signal ANR payloads are tagged with
 * catch_type and published on the ANR bus of MsgPublisher. Each ANR path keeps its own static
 * timestamp, so each is throttled to one report per minute independently of the other.
 */
package com.q1.sdk.apm.matrix;

import android.os.SystemClock;

import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.message.MsgPublisher;
import com.q1.sdk.apm.task.TaskManager;
import com.q1.sdk.apm.utils.TimeSync;
import com.q1.common.util.TimeUtils;
import com.q1.common.util.device.cpu.CpuInfo;
import com.tencent.matrix.report.Issue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 采集数据上报
 */
public class MatrixReporter {
    /**
     * Elapsed-realtime milliseconds of the last published ANR report. The value -1 means none yet,
     * which lets the first ANR through.
     */
    private static long lastAnrReportTimeStamp = -1;
    // FPS监控数据上报
    public static void reportFpsEvent(Issue issue) {
        JSONObject content = new JSONObject();

        JSONObject contentJson = issue.getContent();
        JSONObject dropLevel = contentJson.optJSONObject("dropLevel");
        JSONObject dropSum = contentJson.optJSONObject("dropSum");
        // 卡顿数和卡顿次数任一大于0才上报
        int realVal = dropLevel.optInt("DROPPED_FROZEN");
        int realValSum = dropSum.optInt("DROPPED_FROZEN");

        // Only the frozen counts gate the report. With dropLevel DROPPED_FROZEN 0 and dropSum
        // DROPPED_FROZEN 3 the issue is still reported, while 0 and 0 drops it silently.
        if (realVal > 0 || realValSum > 0) {
            try {
                content.put("machine", contentJson.optString("machine"));
                // 空闲内存
                content.put("mem_free", contentJson.optString("mem_free"));
                // 时间
                content.put("blockTime", TimeUtils.format(TimeSync.currentTimeMillis()));
                // apm版本
                content.put("apm_version", "1.16.0.2602");

                // 设备的cpu指令集
                content.put("cpu_free", CpuInfo.getCpuArchitecture());

                content.put("machine", contentJson.optString("machine"));
                content.put("dropped_frozen", realVal);
                content.put("dropped_sum_frozen", realValSum);
                content.put("dropLevel", contentJson.optJSONObject("dropLevel"));
                content.put("dropSum", contentJson.optJSONObject("dropSum"));
                content.put("fps", contentJson.optString("fps"));
                content.put("process", contentJson.optString("process"));
                content.put("draw_duration", contentJson.optString("DRAW_DURATION"));
                content.put("layout_measure_duration", contentJson.optString("LAYOUT_MEASURE_DURATION"));
                content.put("total_duration", contentJson.optString("TOTAL_DURATION"));

                content.put("sync_duration", contentJson.optString("SYNC_DURATION"));
                content.put("animation_duration", contentJson.optString("ANIMATION_DURATION"));
                content.put("input_handling_duration", contentJson.optString("INPUT_HANDLING_DURATION"));
                content.put("drop_count", contentJson.optString("DROP_COUNT"));
                // The payload is handed over as a JSON string. A JSONException from any put above
                // skips this call, so no partial payload is queued.
                TaskManager.getInstance().addBlockV2Task(content.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This is a separate throttle clock for signal ANRs, so an ANR report does not suppress a
     * signal ANR report or the reverse.
     */
    private static long lastSignalAnrReportTimeStamp = -1;

    /**
     *  ANR事件数据上报
     */
    public static void reportAnr(JSONObject content) {
        long currTimeStamp = SystemClock.elapsedRealtime();
        LogUtils.w(ApmTag.Q1_APM_MATRIX, "curr :"+ currTimeStamp + ", lastAnrReportTimeStamp: " + lastAnrReportTimeStamp);
        LogUtils.w(ApmTag.Q1_APM_MATRIX, "curr - lastAnrReportTimeStamp:" + (currTimeStamp - lastAnrReportTimeStamp));
        // Elapsed realtime is used so wall-clock changes cannot shorten or stretch the window. The
        // gap must exceed 60000 ms: with the last report at 10000, an ANR at 70000 is dropped and
        // one at 70001 goes out. Dropped ANRs do not move the timestamp.
        if (lastAnrReportTimeStamp == -1 || (lastAnrReportTimeStamp != -1 && ((currTimeStamp - lastAnrReportTimeStamp) > 60*1000))) {
            try {
                content.put("catch_type", "ANR"); // 监控事件的类型
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The content object is changed in place, so the caller's JSONObject also loses memory
            // and gains catch_type.
            content.remove("memory");
            MsgPublisher.get().anrMsgBus().publishMsg(new Message(Message.Type.ANR, content));
            // The clock is read again after the observers return, so the window counts from the
            // end of dispatch rather than from currTimeStamp.
            lastAnrReportTimeStamp = SystemClock.elapsedRealtime();
        }
    }

    /**
     * SignalANR事件数据上报
     */
    public static void reportSignalANR(JSONObject content) {
        long currTimeStamp = SystemClock.elapsedRealtime();
        if (lastSignalAnrReportTimeStamp == -1 || (lastSignalAnrReportTimeStamp != -1 && ((currTimeStamp - lastSignalAnrReportTimeStamp) > 60*1000))) {
            try {
                content.put("catch_type", "SignalANR"); // 监控事件的类型
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This is published with Message.Type.ANR like an ordinary ANR, so observers tell the
            // two apart only by catch_type. Unlike reportAnr, the memory field is kept.
            MsgPublisher.get().anrMsgBus().publishMsg(new Message(Message.Type.ANR, content));
            lastSignalAnrReportTimeStamp = SystemClock.elapsedRealtime();
        }
    }
}
