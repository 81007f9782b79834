/*
 * Connects the SDK to an optional APM library, and only when that library's classes are present at
 * runtime. initApm checks for the core class by reflection and seeds base report data with an
 * environment flag. It then registers a report callback that sends APM events into Q1Logger
 * tracking, adds crash and block listeners that only log, and starts the library. The other
 * methods check the classpath before each APM call, so builds without the library skip the work
 * instead of failing on missing classes. uploadLogFile turns the upload outcome into a feedback
 * event.
 */
package com.q1.sdk.business;

import android.app.Application;
import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.apm.bean.BlockInfo;
import com.q1.sdk.apm.bean.CrashInfo;
import com.q1.sdk.apm.bean.ReportBean;
import com.q1.sdk.apm.core.APMCallback;
import com.q1.sdk.apm.core.ExceptionListener;
import com.q1.sdk.apm.core.Q1ApmSDK;
import com.q1.sdk.apm.core.UploadCallback;
import com.q1.sdk.apm.report.ReportCallbackV2;
import com.q1.sdk.apm.report.ReportDataManager;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.common.utils.JSONObjectUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApmInit extends Q1Object.Q1ApmObject {

    /**
     * Three-state cache for the network-check class lookup: -1 means not yet checked, 1 means
     * found and 0 means missing. The first hasApmNetCheckUtil call sets it, and nothing here
     * resets it.
     */
    static int hasApmNetCheckUtil = -1;

    public static void initApm(final Application application){
        try {
            // When the APM library is absent this throws ClassNotFoundException, so every
            // registration and the init call below are skipped and only a stack trace is printed.
            Class.forName("com.q1.sdk.apm.core.Q1ApmSDK");
            // Debug builds get "1" and all others get "2". The value goes into base data before
            // the library starts.
            ReportDataManager.getInstance().putBaseData("envirment", CommonConfig.isDebug()?"1":"2");
            Q1ApmSDK.registerReportCallbackV2(new ReportCallbackV2() {
                @Override
                public void apmReportEventV2(ReportBean reportBean) {
                    // Events with a null or empty name are dropped with a warning and are never
                    // tracked.
                    if (TextUtils.isEmpty(reportBean.eventName)){
                        SDKLogger.w("registerReportCallback,  null == action");
                        return;
                    }
                    SDKLogger.i("registerReportCallback,  apmReportEvent(),eventName: " + reportBean.eventName);
                    // The map starts empty, so an extInfo that fails to parse as JSON still leads
                    // to a track call, just with no extra fields.
                    Map<String,Object> map = new HashMap<>();
                    try {
                        JSONObject jsonObject = new JSONObject(reportBean.extInfo);
                        map = JSONObjectUtils.jsonToMap(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Each forwarded event is tracked to two targets at once, under this class's
                    // tag.
                    Q1Logger.builder(ReportFrom.FROM_SDK,getTag()).action(reportBean.eventName).ext(map)
                            .target(ReportTarget.BC_START,ReportTarget.THINKING_SDK).track();
                }
            });
            // These listeners only write crash and block details to the log and report nothing.
            Q1ApmSDK.registerExceptionListener(new ExceptionListener() {
                @Override
                public void onCrash(CrashInfo crashInfo) {
                    SDKLogger.d("registerExceptionListener,  crashInfo: "+crashInfo.toString());
                }

                @Override
                public void onBlock(BlockInfo blockInfo) {
                    SDKLogger.d("registerExceptionListener,  blockInfo: "+blockInfo.toString());
                }
            });
            Q1ApmSDK.init(application, AppParameter.getVersion(), true, AppParameter.uuid(), "", new APMCallback() {
                @Override
                public void onInitFinish() {
                    // RADID and RSID go into base data only after the library reports that init
                    // has finished, not when initApm is called.
                    ReportDataManager.getInstance().putBaseData("RADID", MetaUtils.radid());
                    ReportDataManager.getInstance().putBaseData("RSID", MetaUtils.rsid());
                    SDKLogger.i("q1sdk收到初始化APM完成的回调.");
                }
            });
        } catch (ClassNotFoundException e){
            e.printStackTrace();
        }
    }

    public static void checkNetWorkByUrl(String url) {
        // Uses the cached class check, so after the first call this costs no reflection, and it
        // does nothing when the network-check class is missing.
        if(hasApmNetCheckUtil()) {
            Q1ApmSDK.checkNetWorkByUrl(url);
        }
    }

    public static boolean isUsingApm(){
        // Unlike hasApmNetCheckUtil, nothing is cached here, so each call repeats the reflection
        // lookup and prints a stack trace again whenever the class is missing.
        try {
            Class.forName("com.q1.sdk.apm.core.Q1ApmSDK");
            return true;
        } catch (ClassNotFoundException e){
            e.printStackTrace();
            return false;
        }
    }

    public static boolean hasApmNetCheckUtil() {
        // Only the first call does the lookup. Later calls return from the cached 1 or 0.
        if(hasApmNetCheckUtil == -1) {
            try {
                Class.forName("com.q1.sdk.apm.network.check.NetWorkStateCheckUtil");
                hasApmNetCheckUtil = 1;
                return true;
            } catch (ClassNotFoundException e){
                e.printStackTrace();
                hasApmNetCheckUtil = 0;
                return false;
            }
        } else if(hasApmNetCheckUtil == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param extMaps : 公共参数以外的其他额外参数。具体传什么看实际如何使用
     */
    public static void uploadLogFile(Map<String,Object> extMaps){
        // Without APM this returns silently and sends no feedback event, so callers get no result
        // at all.
        if (!isUsingApm()){
            return;
        }
        SDKLogger.i("apm上传日志:开始");
        Q1ApmSDK.uploadLogFile(new UploadCallback() {
            @Override
            public void uploadResult(boolean success, String fileUrl) {
                SDKLogger.i("apm上传日志:结束"+success);
                // The caller's own map is reused, so "code" and "file_url" are written into it. A
                // null map is replaced with a new one. Example: success true gives code "0", and
                // false gives "-1".
                Map<String,Object> map = extMaps;
                if(map == null) {
                    map = new HashMap<>();
                }
                map.put("code",success?"0":"-1");
                map.put("file_url",fileUrl);
                SDKReporterUtils.track(EventEnums.feedbackResult,map,getTag());
            }
        });
    }
}
