/*
 * Static entry point of the APM module. init checks the domain rule, records base report
 * properties, subscribes TaskManager to the crash, block, ANR, report and ordinary message buses,
 * replays cached crash tasks and starts logcat capture. executiveRequest runs the upload-task
 * query at most once, immediately for overseas builds and otherwise when onAgreePrivacyPolicy is
 * called. Hosts supply report callbacks and an exception listener, kept in static fields; when no
 * ReportCallback is registered, a reflective fallback is built on demand. uploadLogFile needs init
 * first and accepts at most one call per 30 seconds.
 */
package com.q1.sdk.apm.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.apm.bean.BlockInfo;
import com.q1.sdk.apm.bean.CrashInfo;
import com.q1.sdk.apm.bean.Message;
import com.q1.sdk.apm.block.BlockListener;
import com.q1.sdk.apm.constants.EventConstants;
import com.q1.sdk.apm.crash.CrashTaskManager;
import com.q1.sdk.apm.fileserver.UploadFileAPI;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.logcat.LogcatInfo;
import com.q1.sdk.apm.logcat.LogcatManager;
import com.q1.sdk.apm.manager.FilePropertiesManager;
import com.q1.sdk.apm.message.IMessageObserver;
import com.q1.sdk.apm.message.MsgPublisher;
import com.q1.sdk.apm.network.check.NetWorkStateCheckUtil;
import com.q1.sdk.apm.report.BcReporterHelper;
import com.q1.sdk.apm.report.MetaUtils;
import com.q1.sdk.apm.report.Properties;
import com.q1.sdk.apm.report.ReportCallback;
import com.q1.sdk.apm.report.ReportCallbackV2;
import com.q1.sdk.apm.report.ReportDataManager;
import com.q1.sdk.apm.task.TaskManager;
import com.q1.sdk.apm.utils.AntiShakeHelper;
import com.q1.common.util.device.cpu.CpuHelper;
import com.q1.common.util.device.cpu.CpuInfo;
import com.q1.common.util.device.memory.MemoryInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * <p>
 * 初始化Q1ApmSDK
 * 可以实现SDK收到崩溃、卡顿事件时候的回调类ExceptionListener
 * 须提供事件上报接口ReportCallback
 */
public class Q1ApmSDK {

    /**
     * Last listener passed to registerExceptionListener; the observers built there use their own
     * captured parameter, not this field.
     */
    private static ExceptionListener mExceptionListener;
    /**
     * Either the host callback from registerReportCallback or the reflective fallback built lazily
     * by getGlobalReportCallback.
     */
    private static ReportCallback globalReportCallback;
    private static ReportCallbackV2 globalReportCallbackV2;

    /**
     * Minimum spacing of accepted uploadLogFile calls: 1000 * 30 = 30,000 ms.
     */
    private static final int UPLOAD_INTERNAL_TIME = 1000 * 30;
    /**
     * Time of the last accepted uploadLogFile call, 0 until the first one.
     */
    private static long lastTimeInvoke;
    /**
     * Set once the upload-task query has been started; nothing here resets it.
     */
    private static boolean executed;

    /**
     * Set by init and checked by uploadLogFile.
     */
    private static boolean inited;


    /**
     * 初始化 APM
     *
     * @param application Application
     * @param q1sdkVer    Q1 SDK的版本号
     * @param isOversea   是否是海外的，国内默认填false
     * @param uuid        用户唯一标识
     * @param domain      日志文件上传域名，海外不用传
     */
    public static void init(Application application, String q1sdkVer, boolean isOversea, String uuid, String domain, APMCallback callback) {
        // Validation happens before any state is touched, so a domestic call without a domain
        // throws and leaves the SDK uninitialised.
        if (!isOversea && TextUtils.isEmpty(domain)) {
            throw new RuntimeException("国内sdk必须传domain参数给APM,用以拼接url上传日志文件，当前domain为空");
        }
        inited = true;
        FilePropertiesManager.getInstance().initProperties(application);
        putProperties(q1sdkVer, isOversea, uuid, domain);
        // TaskManager is subscribed and consuming before cached crash tasks are resumed and
        // consumed below.
        initModule();
        BcReporterHelper.apmInit();

        // Crash tasks saved in the cache are reloaded first so the following check also covers
        // them.
        CrashTaskManager.getInstance().resumeDataFromCache();
        CrashTaskManager.getInstance().checkAndConsumeAllTask();
        initLogCatManager();
        //海外在初始化时就查询上传任务
        if (isOversea) {
            executiveRequest();
        }
        // The callback runs on the calling thread, after the calls above have returned.
        if (callback != null) {
            callback.onInitFinish();
        }
    }

    private static void initLogCatManager() {
        // The callback is set before start so it is in place when capture begins; each entry is
        // stored in the shared buffer as its toString text.
        LogcatManager.setCallback(new LogcatManager.Callback() {
            @Override
            public void onReceiveLog(LogcatInfo info) {
                LogcatManager.logBuffer.put(info.toString());
            }
        });
        LogcatManager.start();
    }


    private static void loadCachedConfig() {

    }

    private static void initModule() {
        // One TaskManager instance observes all five buses, and consumption starts only after
        // every subscription is in place.
        MsgPublisher.get().crashMsgBus().registerObserver(TaskManager.getInstance());
        MsgPublisher.get().blockMsgBus().registerObserver(TaskManager.getInstance());
        MsgPublisher.get().anrMsgBus().registerObserver(TaskManager.getInstance());
        MsgPublisher.get().reportMsgBus().registerObserver(TaskManager.getInstance());
        MsgPublisher.get().with(MsgPublisher.Module.ORDINARY).registerObserver(TaskManager.getInstance());
        TaskManager.getInstance().startConsuming();
    }


    private static void putUUid(String uuid) {
        // TextUtils.isEmpty covers both null and "", so an absent uuid leaves any earlier stored
        // value untouched.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        ReportDataManager.getInstance().putBaseData("uuid", uuid);
    }


    /**
     * @param q1sdkVer  Q1SDK的版本号
     * @param isOverSea 是否是海外
     * @param uuid      用户唯一标识
     */
    public static void putProperties(String q1sdkVer, boolean isOverSea, String uuid) {
        // Same as the four-argument form except that no domain is stored.
        ReportDataManager.getInstance().putBaseData("q1sdkVer", q1sdkVer);//Q1 SDK的版本号
        ReportDataManager.getInstance().putBaseData("isOverSea", isOverSea);
        putUUid(uuid);
    }

    /**
     * Starts the upload-task query at most once: executed is set only after a context exists, so a
     * call made before the context is available returns and can be retried later.
     */
    public static void executiveRequest() {
        if (executed) {
            return;
        }
        if (Q1ContextWrapper.getContext() == null) {
            return;
        }
        executed = true;
        new UploadFileAPI().queryLogUploadTasks();
    }

    /**
     * @param q1sdkVer  Q1SDK的版本号
     * @param isOverSea 是否是海外
     * @param uuid      用户唯一标识
     * @param domain    日志文件上传域名
     */
    public static void putProperties(String q1sdkVer, boolean isOverSea, String uuid, String domain) {
        LogUtils.i(ApmTag.Q1_APM, "putProperties(), domain: " + domain);
        ReportDataManager.getInstance().putBaseData("q1sdkVer", q1sdkVer);//Q1 SDK的版本号
        ReportDataManager.getInstance().putBaseData("isOverSea", isOverSea);
        putUUid(uuid);
        // A null or empty domain is skipped, so an overseas init without a domain stores none.
        if (!TextUtils.isEmpty(domain)) {
            ReportDataManager.getInstance().putBaseData("domain", domain);
        }
    }


    /**
     * @param q1sdkVer  Q1SDK的版本号
     * @param isOverSea 是否是海外
     */
    @Deprecated
    public static void putProperties(String q1sdkVer, boolean isOverSea) {
        ReportDataManager.getInstance().putBaseData("q1sdkVer", q1sdkVer);//Q1 SDK的版本号
        ReportDataManager.getInstance().putBaseData("isOverSea", isOverSea);
        // Queries upload tasks directly on every call, outside the executed guard and context
        // check used by executiveRequest.
        new UploadFileAPI().queryLogUploadTasks();
    }


    /**
     * Stored as given under RADID, unlike putUUid, which skips empty values.
     */
    public static void putRadid(String radid) {
        ReportDataManager.getInstance().putBaseData("RADID", radid);
    }

    public static void putRsid(String rsid) {
        ReportDataManager.getInstance().putBaseData("RSID", rsid);
    }


    /**
     * Only stops the block listener; registered callbacks, bus observers and the once-only flags
     * keep their state.
     */
    public static void release() {
        BlockListener.stop();
    }

    private static void initBugly(Application application) {
        try {
            Class<?> clazz = Class.forName("com.tencent.bugly.crashreport.CrashReport");
            Method initCrashReport = clazz.getDeclaredMethod("initCrashReport", Context.class, String.class, boolean.class);
            String buglyAppId = MetaUtils.buglyAppId();
            if (!TextUtils.isEmpty(buglyAppId)) {
                initCrashReport.invoke(null, application, buglyAppId, true);
            }
            LogUtils.d(ApmTag.Q1_APM, "初始化bugly成功..");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            LogUtils.e(ApmTag.Q1_APM, "初始化bugly失败.. ClassNotFoundException: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            LogUtils.e(ApmTag.Q1_APM, "初始化bugly失败.. NoSuchMethodException " + e.getMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtils.e(ApmTag.Q1_APM, "初始化bugly失败.. IllegalAccessException " + e.getMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            LogUtils.e(ApmTag.Q1_APM, "初始化bugly失败.. InvocationTargetException " + e.getMessage());
        }
    }

    /**
     * Null until registerReportCallbackV2 is called; no fallback is built for this version.
     */
    public static ReportCallbackV2 getGlobalReportCallbackV2() {
        return globalReportCallbackV2;
    }

    public static ReportCallback getGlobalReportCallback() {
        // The fallback is built only when no host callback is registered; a later
        // registerReportCallback replaces it.
        if (globalReportCallback == null) {
            globalReportCallback = new ReportCallback() {

                // Reflective lookups kept in fields once found, so later reports skip
                // Class.forName.
                Class<?> helperClass;
                Method method;

                @Override
                public void apmReportEvent(Map<String, Object> params) {
                    LogUtils.d(ApmTag.Q1_APM, "getGlobalReportCallback(), sdk未注册回调，自己实现的回调方法被调用");
                    if (params == null) {
                        LogUtils.e(ApmTag.Q1_APM, "上报回调接口，apmReportEvent(), map == null");
                        return;
                    }
                    if (params.get(EventConstants.KeyAction) == null) {
                        LogUtils.e(ApmTag.Q1_APM, "上报回调接口，apmReportEvent(), map.get(action)为空");
                        return;
                    }
                    // The action is taken out of the caller's map, which is changed in place, so
                    // the tracked properties omit it; e.g. {action=block, ExtInfo=x} is tracked as
                    // block with {ExtInfo=x}.
                    String action = params.get(EventConstants.KeyAction).toString();
                    params.remove(EventConstants.KeyAction);
                    LogUtils.i(ApmTag.Q1_APM, "getGlobalReportCallback(), 收到回调，上报事件到数数,action: " + action);
                    invokeReport(action, params);

                }

                private void invokeReport(String action, Map<String, Object> params) {
                    try {
                        if (helperClass == null) {
                            // Domestic builds return here without caching anything, so every
                            // report re-reads the overseas flag and is dropped.
                            boolean isOverSea = (Boolean) Properties.getParam("isOverSea");
                            if (!isOverSea) {
                                return;
                            }
                            helperClass = Class.forName("com.q1.sdk.abroad.helper.ReportHelper");
                            if (method == null) {
                                method = helperClass.getMethod("track", String.class, Map.class);
                            }
                        }
                        method.invoke(null, action, params);
                        LogUtils.i(ApmTag.Q1_APM, "globalReportCallback(),反射上报事件到数数,action: " + action);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        LogUtils.w(ApmTag.Q1_APM, "globalReportCallback(),ClassNotFoundException: " + e.getMessage());
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        LogUtils.w(ApmTag.Q1_APM, "globalReportCallback(),NoSuchMethodException: " + e.getMessage());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        LogUtils.w(ApmTag.Q1_APM, "globalReportCallback(),IllegalAccessException: " + e.getMessage());
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        LogUtils.w(ApmTag.Q1_APM, "globalReportCallback(),InvocationTargetException: " + e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.w(ApmTag.Q1_APM, "globalReportCallback(),Exception: " + e.getMessage());
                    }
                }
            };
        }
        return globalReportCallback;
    }

    /**
     * 注册数据上报的回调，由宿主方实现
     *
     * @param reportCallback 把特定的事件类型以及事件参数与你们各自的上报方法对接上
     */
    @Deprecated
    public static void registerReportCallback(ReportCallback reportCallback) {
        globalReportCallback = reportCallback;
    }

    /**
     * 注册数据上报的回调，由宿主方实现
     *
     * @param reportCallback 把特定的事件类型以及事件参数与你们各自的上报方法对接上
     */
    public static void registerReportCallbackV2(ReportCallbackV2 reportCallback) {
        globalReportCallbackV2 = reportCallback;
    }


    /**
     * 注册异常监听回调（崩溃、卡顿发生时收到回调）
     *
     * @param exceptionListener 监听回调
     */
    public static void registerExceptionListener(final ExceptionListener exceptionListener) {
        // Each call adds a new observer to the crash and block buses; observers from earlier calls
        // are not removed here.
        mExceptionListener = exceptionListener;
        IMessageObserver observer = new IMessageObserver() {
            @Override
            public void onReceiveMsg(Message message) {
                switch (message.type) {
                    case Message.Type.CRASH:
                        // Crash payloads are passed on as their string form wrapped in a
                        // CrashInfo.
                        CrashInfo crashInfo = new CrashInfo(message.msg.toString());
                        exceptionListener.onCrash(crashInfo);
                        break;
                    case Message.Type.BLOCK:
                        // Block payloads must already be BlockInfo; free memory, free CPU and CPU
                        // architecture are filled in at delivery time, overwriting those fields on
                        // the message's own object.
                        if (message.msg instanceof BlockInfo) {
                            BlockInfo blockInfo = (BlockInfo) message.msg;
                            blockInfo.mem_free = MemoryInfo.getAvailMemory(Q1ContextWrapper.getContext());
                            blockInfo.cpu_free = CpuHelper.getAvailMemory(Q1ContextWrapper.getContext());
                            blockInfo.cpu_arc = CpuInfo.getCpuArchitecture();
                            exceptionListener.onBlock(blockInfo);
                        } else {
                            LogUtils.e(ApmTag.Q1_APM, "registerExceptionListener(), message.msg -> BlockInfo 类型转换失败");
                        }
                        break;
                    // Any other message type arriving on these buses is ignored.
                    default:
                        break;
                }
            }
        };
        MsgPublisher.get().crashMsgBus().registerObserver(observer);
        MsgPublisher.get().blockMsgBus().registerObserver(observer);
    }

    public static ExceptionListener getExceptionListener() {
        return mExceptionListener;
    }


    /**
     * 通过url,检测域名是否可用
     *
     * @param url 访问的地址
     */
    public static void checkNetWorkByUrl(String url) {
        // Delegates straight to NetWorkStateCheckUtil without requiring init.
        NetWorkStateCheckUtil.checkNetWorkByUrl(url);
    }


    /**
     * 通过ip,检测域名是否可用
     *
     * @param ipOrDomain ip地址或域名
     * @param port       端口
     */
    public static void checkNetWorkByIp(String ipOrDomain, int port) {
        NetWorkStateCheckUtil.checkNetWorkByIp(ipOrDomain, port);
    }

    /**
     * 通过ip,检测域名是否可用
     *
     * @param ip ip地址
     */
    public static void checkNetWorkByIp(String ip) {
        NetWorkStateCheckUtil.checkNetWorkByIp(ip);
    }


    /**
     * 隐私协议后调用
     */
    public static void onAgreePrivacyPolicy() {
        // Domestic builds start the upload-task query here; if an overseas init already ran it,
        // executed makes this call return at once.
        executiveRequest();
    }

    /**
     * 日志文件上传
     */
    public static void uploadLogFile(UploadCallback callback) {
        // Rejected calls return without invoking the callback, so the caller gets no result for
        // them.
        if (!inited) {
            LogUtils.i(ApmTag.Q1_APM, "[uploadLogFile]请先调用init方法");
            return;
        }
        // Throttled against the last accepted time and the 30,000 ms window; the timestamp moves
        // only when a call is accepted, so rejected calls do not extend the wait.
        if (AntiShakeHelper.isInvalidInvoke(lastTimeInvoke, UPLOAD_INTERNAL_TIME)) {
            LogUtils.w(ApmTag.Q1_APM, "[uploadLogFile]日志文件上传调研频繁");
            return;
        }
        lastTimeInvoke = System.currentTimeMillis();
        // A new UploadFileAPI is made per accepted call, and the callback is handed to it
        // unchanged.
        UploadFileAPI uploadFileAPI = new UploadFileAPI();
        uploadFileAPI.uploadLogFile(callback);
    }
}
