/*
 * Routes APM log lines into Q1Logger and writes raw records to files through Flog. The five level
 * methods put the ApmTag name before the message and always log under Q1Tag.Q1_APM, so the ApmTag
 * survives only as text. write2File builds a Flog rooted in the Q1Logger directory, writes one
 * record and releases it.
 */
package com.q1.sdk.apm.log;

import android.os.Looper;

import com.iget.datatranshub.DataTransHub;
import com.iget.flog.Flog;
import com.iget.flog.LogInfo;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.apm.UploadImp;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.apm.core.LogRepository;

/**
 * Apm统一日志
 */
public class LogUtils {

    public static void v(ApmTag tag, String msg) {
        // For example, v(ApmTag.Q1_APM_DB, "open") logs "Q1_APM_DB open".
        Q1Logger.v(tag + " " + msg, Q1Tag.Q1_APM);
    }

    public static void d(ApmTag tag, String msg) {
        Q1Logger.d(tag + " " + msg, Q1Tag.Q1_APM);
    }

    public static void i(ApmTag tag, String msg) {
        Q1Logger.i(tag + " " + msg, Q1Tag.Q1_APM);
    }

    public static void w(ApmTag tag, String msg) {
        Q1Logger.w(tag + " " + msg, Q1Tag.Q1_APM);
    }

    public static void e(ApmTag tag, String msg) {
        Q1Logger.e(tag + " " + msg, Q1Tag.Q1_APM);
    }

    public static String getDirPath(){
        // 日志的目录
        return Q1Logger.logDirPath();
    }


    /**
     * Each call builds, starts and releases its own Flog, so nothing is kept between writes;
     * content must not be null.
     */
    public static void write2File(String tag, String type, String content) {
        // The tag argument names the Flog folders and the file prefix, while type only becomes the
        // record's mTag.
        Flog flog = initFlog(tag);

        LogInfo info = new LogInfo();
        info.mTag = type;
        info.mPid = android.os.Process.myPid();
        info.mTid = Thread.currentThread().getId();
        info.mMaintid = Looper.getMainLooper().getThread().getId();
        flog.write(info, content.getBytes());

        flog.release();
    }

    private static Flog initFlog(String type) {
        // 日志的目录
        String dirPath = getDirPath();


        // Cache and data folders are kept per tag under the log directory, such as
        // <dir>/cache/crash and <dir>/data/crash for tag "crash". logKey comes from the current
        // log config.
        Flog flog = Flog.makeFlog(dirPath + "/cache/" + type, dirPath + "/data/" + type
                , LogRepository.getInstance().getLogConfig().logKey);
        flog.setReportingInterval(10*1000*1000);
        flog.setRetryInterval(10*1000);
        flog.setBufferSize(150*1024);
        flog.setDataFilePrefix(type);
        flog.setExpiredTime(15*24*60*60);
        flog.setFileMaxSize(300*1024);
        flog.setUploadTriggerWayWay(DataTransHub.UploadTriggerWayWayAuto);
        flog.setWriteDiskPeriod(100);

        flog.setUploadImp(new UploadImp());
        flog.start();

        return flog;
    }
}
