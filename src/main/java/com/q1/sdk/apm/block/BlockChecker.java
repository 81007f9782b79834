/*
 * Detects main-thread jank from frame timestamps. addElement queues two tasks on a single-thread
 * executor, one that stores the timestamp and one that checks it, so they run in order on one
 * thread. Each check pushes a stack dump on the "log" HandlerThread littleBlockTime ahead; if no
 * later frame cancels it, the main-thread stack is saved into stackTraces. When the gap between
 * two frames reaches littleBlockTime and the span back to the oldest retained frame exceeds
 * period, handleBlock publishes a BlockInfo, resets state and suppresses checks for 10 s.
 * stackTraces is shared by the executor and the log thread; writes and iteration lock on it.
 */
package com.q1.sdk.apm.block;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.apm.bean.BlockInfo;
import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.message.MsgPublisher;
import com.q1.sdk.apm.utils.AppInfo;
import com.q1.sdk.apm.utils.DeviceInfo;
import com.q1.sdk.apm.utils.LifeCyclerCallback;
import com.q1.sdk.apm.utils.LimitedSizeQueue;
import com.q1.sdk.apm.utils.TimeSync;
import com.q1.common.util.TimeUtils;
import com.q1.common.util.device.cpu.CpuHelper;
import com.q1.common.util.device.cpu.CpuInfo;
import com.q1.common.util.device.memory.MemoryInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡顿检测包装类，主要入口为 addElement(long times)
 */
public class BlockChecker {

    private LimitedSizeQueue<String> stackTraces;
    private HandlerThread mDumpLogThread = new HandlerThread("log");
    private BlockCheckRunnable mBlockCheckRunnable;
    /**
     * One worker thread means BlockCheckRunnable's queue and timestamps are only touched by that
     * thread, and tasks run in submission order.
     */
    private ExecutorService singleThreadExecutor;

    // 上报卡顿后的冷却期，期间不再收集数据
    private boolean cooling = false;

    // 默认最多只记录过去的10帧。
    private int dequeLength = BlockCheckConfig.getFrameCount();



    public BlockChecker() {
        // Must start before BlockCheckRunnable is built, because its Handler takes this thread's
        // Looper, which exists only once the thread runs.
        mDumpLogThread.start();
        mBlockCheckRunnable = new BlockCheckRunnable();
        stackTraces = new LimitedSizeQueue<>(4); // 存储卡顿前后期的4个方法堆栈。
        singleThreadExecutor = Executors.newSingleThreadExecutor();
    }

    public void addElement(long element) {

        //防止ANR时大量抓取堆栈
        if (cooling) {
            return;
        }

        // Each setter task is followed by the check that reads the value it set. When addElement
        // is called from a single thread, no other element can slip in between the pair.
        singleThreadExecutor.execute(new AddElementRunnable(element));
        singleThreadExecutor.execute(mBlockCheckRunnable);
    }

    private class AddElementRunnable implements Runnable {

        private final long mElement;

        public AddElementRunnable(long element) {
            mElement = element;
        }

        @Override
        public void run() {
            mBlockCheckRunnable.setElement(mElement);
        }
    }

    /**
     * Holds the frame window and the previous timestamp, used only on the executor thread.
     * coolingTime and dumpRunnable run on the log thread instead.
     */
    private class BlockCheckRunnable implements Runnable {
        private BlockCheckQueen mQueen;
        private long element;
        /**
         * Zero means no earlier frame since the last reset, so the next frame yields no gap.
         */
        private long lastFrameTimeNanos;
        private Handler mHandler;

        public void setElement(long element) {
            this.element = element;
        }
        Runnable coolingTime = new Runnable() {
            @Override
            public void run() {
                cooling = false;
            }
        };

        public BlockCheckRunnable() {
            // The window size is fixed here from dequeLength, read when the BlockChecker was
            // built. A later setFrameCount does not resize an existing queue.
            mQueen = new BlockCheckQueen(dequeLength);
            mHandler = new Handler(mDumpLogThread.getLooper());
        }


        @Override
        public void run() {

            // Checked again here because tasks queued before cooling was set still reach the
            // executor.
            if (cooling) {
                return;
            }


            // 屏幕不在前端，重置数据，不进行卡顿检测
            if (LifeCyclerCallback.AppInBackground) {
                resetCheckData();
                return;
            }

            // Watchdog: every checked frame moves the dump littleBlockTime (300 ms by default)
            // into the future. It fires, and records the main stack, only when no further frame is
            // checked in that time.
            mHandler.removeCallbacks(dumpRunnable);
            mHandler.postDelayed(dumpRunnable, BlockCheckConfig.littleBlockTime);

            mQueen.add(element);

            long diffToLast = 0;
            //计算小卡顿的时间
            if (lastFrameTimeNanos != 0) {
                // Example: previous 1,000,000,000 ns and current 1,350,000,000 ns give 350 ms,
                // which meets the 300 ms default.
                diffToLast = TimeUnit.MILLISECONDS.convert(element - lastFrameTimeNanos, TimeUnit.NANOSECONDS);
            }

            lastFrameTimeNanos = element;

            if (diffToLast >= BlockCheckConfig.littleBlockTime) {
                // A long single gap alone does not report. The whole retained window must also
                // span more than period.
                long oldest = mQueen.getOldest();

                //计算大卡顿的时间
                long bigDiff = TimeUnit.MILLISECONDS.convert(element - oldest, TimeUnit.NANOSECONDS);
                LogUtils.d(ApmTag.Q1_APM_BLOCK,"mQueen.size(): " + mQueen.size() + ", bigDiff:" + bigDiff);

                // Example: oldest 1.0 s and current 3.5 s give bigDiff 2500 ms, above the 2000 ms
                // default. size() > 1 excludes a window holding only the current frame.
                if (mQueen.size() > 1 && bigDiff > BlockCheckConfig.period) {
                    LogUtils.d(ApmTag.Q1_APM_BLOCK,"mQueen.size(): " + mQueen.size() + ", element: " + element + ","
                            + "oldest: " + mQueen.getOldest() + ", bigDiff:" + bigDiff);
                    handleBlock(false, bigDiff);
                }
            }
        }

        /**
         * Writes each nanosecond timestamp, and after every one from the second on appends ",[gap
         * ms]". For 1000000000 then 1350000000 the text is "10000000001350000000,[350]". The same
         * text goes to the block_log file and is returned.
         */
        private String printQueenData() {
            Iterator<Long> iterator = mQueen.iterator();
            StringBuilder sb = new StringBuilder();
            long lastLong = 0;
            while (iterator.hasNext()) {
                long next = iterator.next();
                sb.append(next);
                if (lastLong != 0) {
                    sb.append(",");
                    sb.append("[");
                    sb.append(TimeUnit.MILLISECONDS.convert(next - lastLong, TimeUnit.NANOSECONDS));
                    sb.append("]");
                }

                lastLong = next;
            }
            LogUtils.write2File("block_log", "发现卡顿事件", sb.toString());
            return sb.toString();
        }

        private void resetCheckData() {
            // Clearing the previous timestamp stops the first frame after a reset, such as on
            // returning from background, from being measured against a stale frame.
            lastFrameTimeNanos = 0;
            mQueen.clear();
            synchronized (stackTraces) {
                stackTraces.clear();
            }
        }

        /**
         * 处理卡顿，如果遇到anr情况只会执行这里一次
         *
         * @param isBigBlock 卡顿的严重程度，false 一般卡顿，true为anr
         * @param diffTime   卡顿的时间
         */
        private void handleBlock(boolean isBigBlock, long diffTime) {

            // Example: diffTime 20,000 ms is dropped without a report, and the state is reset so
            // the next frame starts a fresh window.
            if (diffTime > 15 * 1000) { // 中断了15s，不处理
                resetCheckData();
                return;
            }
            BlockInfo blockInfo = new BlockInfo();



            // Adds a stack captured at detection time to those saved earlier by dumpRunnable, so
            // the report covers the block as well as the time before it.
            addStaceTraceInfo(stackTrace());
            JSONObject stackTrace = reportInfo();
            blockInfo.stackTraceInfo = stackTrace.toString();

            blockInfo.frame_count = BlockCheckConfig.getFrameCount();
            blockInfo.period = BlockCheckConfig.period;
            blockInfo.frame_cost = diffTime;
            blockInfo.osVersion = Build.VERSION.RELEASE;
            blockInfo.blockTime = TimeUtils.format(TimeSync.currentTimeMillis());
            blockInfo.apm_version = "1.16.0.2602";
            // Must run before resetCheckData below, which empties the queue this reads.
            blockInfo.frame_data = printQueenData();
            blockInfo.mem_free = MemoryInfo.getAvailMemory(Q1ContextWrapper.getContext());
            blockInfo.cpu_free = CpuHelper.getAvailMemory(Q1ContextWrapper.getContext());
            blockInfo.cpu_arc = CpuInfo.getCpuArchitecture();

            MsgPublisher.get().blockMsgBus().publishMsg(new Message(Message.Type.BLOCK, blockInfo));

            resetCheckData();
            // Set on the executor thread; coolingTime clears it on the log thread 10 s later.
            // Until then addElement and run return at once.
            cooling = true;
            // 一次之后，10秒内不再收集数据
            mHandler.postDelayed(coolingTime, 10 * 1000);
        }

        /**
         * Builds a plain-text report: a header, device and memory info, then each distinct stored
         * stack once in insertion order. The map serves only as a seen-set.
         */
        private String allStackTrace() {
            StringBuilder sb = new StringBuilder();
            HashMap<String, Integer> traceHashMap = new HashMap<>();
            synchronized (stackTraces) {
                sb.append("发生卡顿：");
                sb.append("\r\n");
                sb.append(DeviceInfo.HEAD_INFO);
                sb.append(AppInfo.memoryInfo()); // 如果是OOM的情况下，stackTraces不一定能抓取到堆栈。

                sb.append("主线程堆栈:");
                sb.append("\r\n");
                for (String s : stackTraces) {
                    if (!traceHashMap.containsKey(s)) {
                        sb.append(s);
                        sb.append("\r\n");
                        traceHashMap.put(s, 1);
                    }
                }
            }
            return sb.toString();
        }

        /**
         * Produces {"error":{"stack_trace":...},"system":{"memory":...}}. The stack text joins
         * distinct, non-empty stored stacks in insertion order, each one ending with the line
         * breaks that stackTrace adds. A JSONException leaves the object partly filled.
         */
        private JSONObject reportInfo() {
            StringBuilder sb = new StringBuilder();
            HashMap<String, Integer> traceHashMap = new HashMap<>();

            if (stackTraces != null && stackTraces.size() > 0) {
                synchronized (stackTraces) {
                    for (String s : stackTraces) {
                        if (s.length() == 0) continue;
                        if (!traceHashMap.containsKey(s)) {
                            sb.append(s);
                            traceHashMap.put(s, 1);
                        }
                    }
                }
            }

            JSONObject jsonObject = new JSONObject();
            JSONObject error = new JSONObject();
            JSONObject present = new JSONObject();

            try {
                error.put("stack_trace", sb);

                present.put("memory", AppInfo.memoryInfoJson());

                jsonObject.put("error", error);
                jsonObject.put("system", present);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

    }


    /**
     * Called from both the log thread (dumpRunnable) and the executor (handleBlock), so the add is
     * made under the queue's lock.
     */
    private void addStaceTraceInfo(String stacktrace) {
        synchronized (stackTraces) {
            StringBuilder sb = new StringBuilder(stacktrace);
            sb.append("--stack_trace_collect_time:").append(TimeSync.currentTimeMillis());
            stackTraces.add(stacktrace);
        }
    }

    private void clearStaceTraceInfo() {
        synchronized (stackTraces) {
            stackTraces.clear();
        }
    }

    // 定时去记录堆栈信息
    private Runnable dumpRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the log thread only when no frame check has arrived for littleBlockTime, so
            // the captured stack shows where the main thread is busy.
            String trace = stackTrace();
            addStaceTraceInfo(trace);

        }
    };

    public String stackTrace() {
        //主线程的堆栈
        StringBuilder sb = new StringBuilder();
        // Reads the main thread's stack from whichever thread calls this, one frame per line
        // ending in \r\n.
        StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();

        for (StackTraceElement traceElement : stackTrace) {
            sb.append(traceElement.toString() + "\r\n");

        }
        return sb.toString();

    }

    public void stop() {
        // Ends only the log thread's looper. quitSafely still runs messages already due, but drops
        // delayed ones such as a pending dump or cooling reset.
        mDumpLogThread.quitSafely();
    }

    /*******
     * 卡顿配置检测
     *******/
    public static class BlockCheckConfig {
        /**
         * frame记录的帧数
         **/
        private static int frameCount = 10;

        /**
         * 卡顿的阈值，默认为两秒钟
         **/
        private static long period = 2 * 1000;

        /**
         * 小卡顿的阈值，默认为300ms
         **/
        private static long littleBlockTime = 300;

        public static void setFrameCount(int frameCount) {
            // Floors the count at 1: 0 becomes 1, 10 stays 10. It affects checkers built
            // afterwards and the frame_count reported.
            frameCount = frameCount < 1 ? 1 : frameCount;
            BlockCheckConfig.frameCount = frameCount;
        }

        public static int getFrameCount() {
            return frameCount;
        }

        public static void setSmallBlockThreshold(long threshold) {
            // Floors the threshold at 150 ms: 100 becomes 150, 400 stays 400. It is read on every
            // check, so it applies at once.
            if (threshold < 150) {
                BlockCheckConfig.littleBlockTime = 150;
            } else {
                BlockCheckConfig.littleBlockTime = threshold;
            }
        }


        public static void setPeriod(long period) {
            // Clamps to 2000–5000 ms: 1000 becomes 2000, 8000 becomes 5000, 3000 stays.
            if(period > 5000) {
                BlockCheckConfig.period = 5000;
            } else if(period < 2000) {
                BlockCheckConfig.period = 2000;
            } else {
                BlockCheckConfig.period = period;
            }
        }

        @Override
        public String toString() {
            return "BlockCheckConfig{" + "period=" + period + ", times=" + frameCount + '}';
        }
    }

}
