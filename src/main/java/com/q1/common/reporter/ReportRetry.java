/*
 * Delivers reports that did not succeed and replays ones made before init. addEvent retries a
 * single report in the background with growing delays; if every attempt fails, it serialises the
 * report into the database. enqueueDBEvents starts a RetryTask that every five minutes reads those
 * stored events, resends them, and deletes each one that succeeds. retryInitBeforeRequests drains
 * the repository's pre-init queue through ReportCall. Blocking HTTP work runs on pooled threads,
 * not on the main looper where RetryTask fires.
 */
package com.q1.common.reporter;

import android.text.TextUtils;
import android.util.Log;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.reporter.core.ReportCall;
import com.q1.common.reporter.db.DatabaseAdapter;
import com.q1.common.reporter.entity.EventDBEntity;
import com.q1.common.reporter.entity.ReportEntity;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.CommLogUtils;
import com.q1.common.util.SerializableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ReportRetry {

    /**
     * In seconds; RetryTask multiplies it by 1000.
     */
    private final int DEFAULT_INTERVAL = 5 * 60; // 每隔5min从数据库取出失败事件重试
    private ExecutorService executorService;
    private RetryTask retryTask;
    private static ReportRetry sInstance;

    public static ReportRetry getInstance() {
        if (null == sInstance) {
            synchronized (ReportRetry.class) {
                if (null == sInstance) {
                    sInstance = new ReportRetry();
                }
            }
        }
        return sInstance;
    }

    /**
     * 开启定时器从Db中获取数据进行上报
     */
    public void enqueueDBEvents() {
        // Only the first call creates the task, but every call to start posts another
        // self-repeating timer. Calling this twice makes the database poll run twice per interval.
        if (retryTask == null) {
            retryTask = new RetryTask(DEFAULT_INTERVAL, new Runnable() {
                @Override
                public void run() {
                    // RetryTask fires on the main looper, so the database read and the blocking
                    // HTTP calls are handed to the executor.
                    execute(new Runnable() {
                        @Override
                        public void run() {
                            List<EventDBEntity> retryEventList = queryEvents();
                            if (retryEventList.size() == 0) {
                                return;
                            }

                            CommLogUtils.i(Q1Tag.Q1_REPORT, "轮询数据库中失败事件，准备上报重试个数: " + retryEventList.size());

                            for (EventDBEntity entity : retryEventList) {
                                String url = entity.getUrl();
                                byte[] mBytes = entity.getData();

                                HashMap<String, Object> params = SerializableUtils.deserialize(mBytes);

                                // An entry with no URL, or whose bytes no longer deserialise, is
                                // deleted because it could never be resent.
                                if (TextUtils.isEmpty(url) || params == null) {
                                    CommLogUtils.w(Q1Tag.Q1_REPORT, "Report failed " +
                                            ", url or params is null.");
                                    DatabaseAdapter.getInstance().delete(entity.getId());
                                    continue;
                                }

                                ReportEntity entity1 = HttpHelper.reportSync(url, params);
                                // Only code 1 removes the entry. Any other result leaves it for
                                // the next five-minute pass, with no limit on the number of
                                // passes.
                                if (entity1.getCode() == 1) {
                                    DatabaseAdapter.getInstance().delete(entity.getId());
                                    CommLogUtils.i(Q1Tag.Q1_REPORT, "重试上报成功，delete id = " + entity.getId());
                                }
                            }
                        }
                    });
                }
            });
        }
        retryTask.start();
    }

    /**
     * 重试在SDK初始化之前上报的缓存
     */
    public void retryInitBeforeRequests() {
        Log.i("Q1SDK_REPORT", "重试缓存上报");
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.IO).run(new Runnable() {
            @Override
            public void run() {
                if (ReportRepository.getInstance().getInitBeforeSdkReport() == null) {
                    Log.i("Q1SDK_REPORT", "重试上报失败, initBeforeSdkReport is null.");
                    return;
                }

                // Polls until the queue is empty, so requests added while draining are picked up
                // too.
                while (ReportRepository.getInstance().getInitBeforeSdkReport().size() > 0) {
                    ReportRequest reportRequest = ReportRepository.getInstance().getInitBeforeSdkReport().poll();

                    if (reportRequest == null) {
                        Log.i("Q1SDK_REPORT", "重试上报失败, reportRequest is null.");
                        continue;
                    }

                    ReportCall reportCall = new ReportCall(reportRequest);
                    reportCall.track();
                }
            }
        });
    }

    /**
     * Makes up to retryCount attempts on the executor, using DEFAULT_RETRY_COUNT when the config
     * gives 0 or less. After each failed attempt it sleeps 2^retry seconds. With 3 attempts that
     * is 1 s, 2 s and 4 s, about 7 s in all, before the params are serialised and stored for the
     * periodic database retry.
     */
    public void addEvent(final String url, final HashMap<String, Object> params) {
        execute(new Runnable() {
            @Override
            public void run() {
                int retryCount = ReportRepository.getInstance().getConfig().getRetryCount() > 0 ?
                        ReportRepository.getInstance().getConfig().getRetryCount() : ReportConstants.DEFAULT_RETRY_COUNT;

                for (int retry = 0; retry < retryCount; retry++) {
                    int delayMillis = (int) (Math.pow(2, retry) * 1000);
                    ReportEntity entity = HttpHelper.reportSync(url, params);

                    if (entity.getCode() == 1) {
                        CommLogUtils.i(Q1Tag.Q1_REPORT,
                                "重试上报成功, " + String.format("冰川上报成功, [ %s ]", params.get("action")));
                        return;
                    }
                    try {
                        // An interruption is only logged; the loop moves on to the next attempt.
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                CommLogUtils.i(Q1Tag.Q1_REPORT, "超过最大重试次数，插入数据库, " + params.get("action"));

                byte[] mBytes = SerializableUtils.serialize(params);
                DatabaseAdapter.getInstance().insert(url, mBytes);
            }
        });
    }

    /**
     * Maps a null query result to an empty list, so the caller's size check never meets null.
     */
    private List<EventDBEntity> queryEvents() {
        List<EventDBEntity> list = DatabaseAdapter.getInstance().queryHistoryList();
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Synchronized so that concurrent first calls create only one pool. With no core threads and a
     * SynchronousQueue, each task gets an idle thread or a new one. Idle threads end after 60
     * seconds.
     */
    private synchronized void execute(Runnable runnable) {
        if (executorService == null) {
            executorService = new ThreadPoolExecutor(0,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>());
        }
        executorService.execute(runnable);
    }
}
