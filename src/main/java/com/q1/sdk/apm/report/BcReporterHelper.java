/*
 * Turns APM lifecycle events into ReportBean objects and passes them to Q1ApmSDK's global V2
 * report callback when one is set. The events cover init, config fetch success or failure, monitor
 * start, upload task and upload result. Each public method fills a small map of event fields, and
 * buildPublicMap adds the public properties and an "action" key and stores the event map as JSON
 * under "ExtInfo". addReportTask then splits that map into event name, extInfo string and
 * remaining params. Nothing is queued, so an event raised while no callback is registered is
 * dropped.
 */
package com.q1.sdk.apm.report;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.apm.bean.ReportBean;
import com.q1.sdk.apm.core.Q1ApmSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 负责接入方埋点汇报
 */
public class BcReporterHelper {
    /**
     * Event names used as the "action" value, which addReportTask moves into ReportBean.eventName.
     */
    public static final String EVENT_START_CRASH_MONITOR = "startCrashMonitor";//开启crash监听
    public static final String EVENT_CRASH = "crash";//上报Crash文件
    public static final String EVENT_LOG = "log";//上报日志文件
    public static final String EVENT_START_BLOLK_MONITOR = "startBlolkMonitor";//开启卡顿监听
    public static final String EVENT_BLOCK = "block";//分析ANR文件
    public static final String EVENT_GET_CFG_SUC = "APMGetConfigSuccess"; // 获取后台配置成功
    public static final String EVENT_GET_CFG_FAIL = "APMGetConfigFail";// 获取后台配置失败
    public static final String EVENT_INIT_APM = "initAPM";// 初始化
    public static final String EVENT_UPLOAD_TASK = "apmUploadTask"; // 获取文件上传任务信息成功
    public static final String EVENT_UPLOAD_FILE_SUC = "apmUploadSuccess";// 文件上传成功
    public static final String EVENT_UPLOAD_FILE_FAIL = "apmUploadFail";// 文件上传失败
    public static final String APMVersion = "APMVersion";//监控sdk版本号

    public static final String FileTypeCrash = "crash";//crash文件
    public static final String FileTypeLog = "log";//日志文件
    public static final String FileTypeAnr = "anr";//静默ANR文件
    public static final String FileTypeBlock = "block";//卡顿文件

    public static void apmInit() {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        addReportTask(buildPublicMap(EVENT_INIT_APM, map));
    }

    public static void getCfgSuc(String config) {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        // Strips every backslash, so escaped quotes such as \" become plain " in the reported
        // value; config must be non-null or replace throws.
        config = config.replace("\\", "");
        map.put("APMConfig", config);
        addReportTask(buildPublicMap(EVENT_GET_CFG_SUC, map));
    }

    public static void startCrashListening() {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        addReportTask(buildPublicMap(EVENT_START_CRASH_MONITOR, map));
    }

    public static void startBlockListening() {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        addReportTask(buildPublicMap(EVENT_START_BLOLK_MONITOR, map));
    }

    public static void getCfgFail(String config) {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        config = config.replace("\\", "");
        map.put("APMConfig", config);
        addReportTask(buildPublicMap(EVENT_GET_CFG_FAIL, map));
    }

    public static void queryUploadFileTaskSuc(String taskConfig) {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        map.put("taskConfig", taskConfig);
        addReportTask(buildPublicMap(EVENT_UPLOAD_TASK, map));
    }

    /**
     * Arguments must be non-null, because ConcurrentHashMap.put throws NullPointerException on a
     * null value.
     */
    public static void fileUploadSuc(String uploadType, String fileName, String file_url) {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        map.put("uploadType", uploadType);
        map.put("fileName", fileName);
        map.put("file_url", file_url);
        addReportTask(buildPublicMap(EVENT_UPLOAD_FILE_SUC, map));
    }

    public static void fileUploadFail(String uploadType, String fileName) {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        map.put("uploadType", uploadType);
        map.put("fileName", fileName);
        addReportTask(buildPublicMap(EVENT_UPLOAD_FILE_FAIL, map));
    }

    /**
     * Copies into a plain HashMap so keys can be removed. "action" is always set by
     * buildPublicMap, and a missing one would make toString throw. After ExtInfo is moved to
     * bean.extInfo, params holds only the public properties.
     */
    private static void addReportTask(ConcurrentHashMap<String, Object> map) {
        Map<String,Object> param = new HashMap<>();
        param.putAll(map);
        ReportBean bean = new ReportBean();
        bean.eventName = param.get("action").toString();
        param.remove("action");
        if (param.containsKey("ExtInfo")) {
            String str = String.valueOf(param.get("ExtInfo"));
            param.remove("ExtInfo");
            bean.extInfo = str;
        }
        bean.params = param;
        for (String k : bean.params.keySet()) {
            bean.params.get(k);
        }
        // Without a registered callback the bean is discarded with no retry.
        if (null != Q1ApmSDK.getGlobalReportCallbackV2()) {
            Q1ApmSDK.getGlobalReportCallbackV2().apmReportEventV2(bean);
        }
    }

    /**
     * Public properties end up twice: as top-level entries and inside the ExtInfo JSON, which
     * merges them into the caller's map before serializing. Example: fileUploadFail("log","a.txt")
     * yields action "apmUploadFail" and ExtInfo JSON holding uploadType, fileName and every public
     * property.
     */
    private static ConcurrentHashMap<String, Object> buildPublicMap(String action, ConcurrentHashMap<String, Object> map) {
        ConcurrentHashMap<String, Object> totalMap = new ConcurrentHashMap<>();
        totalMap.putAll(Properties.getPublicProperties());
        totalMap.put("action", action);
        if (null != map) {
            map.putAll(Properties.getPublicProperties());
            totalMap.put("ExtInfo", GsonUtils.toJson(map));
        }
        return totalMap;
    }

}
