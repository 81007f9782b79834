/*
 * Process-wide holder for log system state: the logcat level, a per-process random number, the
 * reporting percentage, the developer config, the log folder and the running Flog. Construction
 * picks the random number and tries to start Flog with a default config, which succeeds only once
 * an app context yields a folder. getLogConfig starts Flog lazily when that first becomes
 * possible. It restarts Flog and re-reads the percentage whenever the config repository returns a
 * different config object.
 */
package com.q1.common.logsys.core;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.iget.datatranshub.DataTransHub;
import com.iget.flog.Flog;
import com.q1.common.Q1ConfigRepository;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.apm.UploadImp;
import com.q1.common.logsys.entity.DeveloperConfig;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.NumericUtils;

import java.io.File;
import java.util.Random;

public class LogRepository {
    private int logcatLevel;
    private int logReportPercent = 0;
    private int randomReportPercent = 0;

    private DeveloperConfig logConfig = null;
    private String logDir;

    private static final int maxFileSize = 1000;
    private boolean flogStarted;
    private Flog flog;

    /**
     * The holder class loads on the first getInstance, so the repository is created lazily and
     * once, without locking.
     */
    private static class SingletonHolder {
        private static final LogRepository INSTANCE = new LogRepository();
    }

    private LogRepository() {
        logcatLevel = 4;

        makeRandomReport();
        initFlog(new DeveloperConfig());
    }

    public void setLogcatLevel(int logLevel) {
        // Anything outside 0 to 6, such as 7 or -1, becomes 0.
        if (logLevel < 0 || logLevel > 6) {
            logLevel = 0;
        }
        this.logcatLevel = logLevel;
    }

    public int getLogcatLevel() {
        return logcatLevel;
    }

    public static LogRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized DeveloperConfig getLogConfig() {
        if (!flogStarted && getLogDir() != null) {
            initFlog(logConfig != null ? logConfig : new DeveloperConfig());
        }
        DeveloperConfig customLog = Q1ConfigRepository.getInstance().getLogConfig();
        // With no custom config a fresh default is returned each time, and logConfig and Flog stay
        // as they were.
        if (customLog == null) {
            return new DeveloperConfig();
        } else if (logConfig != customLog) {
            // Compared by reference, so a new but equal config object still restarts Flog.
            logConfig = customLog;

            initFlog(logConfig);

            //解析上报比例
            parseLogPercent(logConfig);

            Log.d(Q1Tag.Q1SDK_Android.name(), "上报随机数 reportPercentageRandom：" + randomReportPercent + "; logReportPercent：" + logReportPercent);
        }

        return logConfig;
    }

    private void makeRandomReport() {
        // nextInt(100) gives 0 to 99, so the value lies from 1 to 100 and stays fixed for the
        // process.
        randomReportPercent = new Random().nextInt(100) + 1;
    }

    /**
     * 解析日志上报比例
     */
    private void parseLogPercent(DeveloperConfig developerConfig) {
        String percentStr = developerConfig.getCustomParamsMap().get("reportPercentage");
        // A missing or empty reportPercentage entry sets the percentage to 0.
        if (TextUtils.isEmpty(percentStr)) {
            logReportPercent = 0;
        } else {
            logReportPercent = NumericUtils.parseInt(percentStr, 0);
        }
    }

    public int getLogReportPercent() {
        return logReportPercent;
    }

    public int getRandomReportPercent() {
        return randomReportPercent;
    }

    public String getLogDir() {
        // A built folder string is cached; before a context exists this returns null and is
        // retried on the next call.
        if(!TextUtils.isEmpty(logDir)){
            return logDir;
        }
        //应用外部存储下的Documents文件夹
        Context context = Q1ContextWrapper.getContext();
        if (context != null) {
            logDir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "q1_apm_log";
        }
        return logDir;
    }

    /**
     * 初始化日志系统
     */
    public void initFlog(DeveloperConfig config) {
        String logDir = getLogDir();
        Log.d(Q1Tag.Q1SDK_Android.name(), "Flog初始化路径：" + logDir);
        // Without a context there is no folder yet; getLogConfig starts Flog once there is one.
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        // Marked before the folders and Flog are created, so getLogConfig stops calling this even
        // if a later step fails.
        flogStarted = true;
        //缓存文件夹
        String cacheFilePath = logDir + File.separator + "log" + File.separator + "cache";
        //数据文件夹
        String dataFilePath = logDir + File.separator + "log" + File.separator + "data";

        //检查文件夹是否存在，不存在则创建一个
        File cacheFile = new File(cacheFilePath);
        if (!(cacheFile.exists())) {
            cacheFile.mkdirs();
        }

        //检查文件夹是否存在，不存在则创建一个
        File dataFile = new File(dataFilePath);
        if (!(dataFile.exists())) {
            dataFile.mkdirs();
        }

        //创建flog对象，先释放之前为另一个配置启动的那个
        if (flog != null) {
            flog.release();
        }
        Flog log = Flog.makeFlog(cacheFilePath, dataFilePath, config.getLogKey());
        flog = log;
        // 15 * 24 * 3600 gives 1,296,000 seconds, fifteen days.
        log.setReportingInterval(15 * 24 * 3600L);
        log.setRetryInterval(10 * 1000L);
        // 150 * 1024 gives 153,600.
        log.setBufferSize(150 * 1024L);
        log.setDataFilePrefix("log");//文件名前缀

        //日志有效期，.本地缓存文件
        log.setExpiredTime(config.getLogValidity() * 24 * 3600);
        //单个日志文件大小
        log.setFileMaxSize(maxFileSize * 1024);
        //上传模式：自动，不需要手动上传
        log.setUploadTriggerWayWay(DataTransHub.UploadTriggerWayWayAuto);
        //磁盘缓存写入的时间 , 单位:毫秒
        log.setWriteDiskPeriod(100);
        //上传的接口实现
        log.setUploadImp(new UploadImp());

        //设置日志打印对象
        com.iget.flog.Log.setLogImp(log);
        //启动日志系统
        log.start();
    }
}
