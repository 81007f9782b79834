/*
 * Picks the base host for each API command and joins it with the command's relative path. The host
 * depends on three things read at call time: the command's group, whether Q1BaseUtils reports an
 * overseas build, and whether EnvironmentUtils reports a debug build. Release hosts for some
 * groups come from values held by ReportDataManager rather than from constants.
 */
package com.q1.sdk.apm.network;

import android.text.TextUtils;

import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.report.ReportDataManager;
import com.q1.sdk.apm.utils.EnvironmentUtils;
import com.q1.sdk.apm.utils.Q1BaseUtils;

public class Router {
    /**
     * Each host constant ends with a slash so makeUrl can append a path directly. The time-sync
     * constant is the exception: it is already a complete URL.
     */
    private static final String HOST_APPDATA_EA = "https://appdata-ea.company.example/v2/api/";
    private static final String HOST_APPDATA_DEBUG = "http://appdata.4g.company.example:800/v2/api/";

    private static final String HOST_LOGIN_EA = "https://login-ea.company.example/mapi.asmx/";
    private static final String HOST_LOGIN_DEBUG = "http://login.4g.company.example:800/mapi.asmx/";

    private static final String HOST_REGISTER_EA = "https://passport-ea.company.example/mapi.asmx/";
    private static final String HOST_REGISTER_DEBUG = "http://passport.4g.company.example:800/mapi.asmx/";

    private static final String HOST_ORDER_EA = "https://p-m-ea.company.example/payment/";
    private static final String HOST_ORDER_DEBUG = "http://pay.yy.4g.company.example:800/payment/";

    private static final String HOST_SDK_API_EA = "https://sdkapi.company.example/api/sdk/v2/";
    private static final String HOST_SDK_API_DEBUG = "http://sdkapi.4g.company.example:800/api/sdk/v2/";
    private static final String HOST_SDK_API_OVERSEAS = "http://sdk-overseas-api.dev.companyop.example/api/overseas/sdk/v2/";
    private static final String HOST_SDK_API_OVERSEAS_EA = "https://sdkapi-ea.company.example/api/overseas/sdk/v2/";

    private static final String HOST_APPPAYCONFIRM_EA = "https://paycheck-ea.company.example/api/";
    private static final String HOST_APPPAYCONFIRM_DEBUG = "http://paycheckapi.fdq.4g.company.example:800/api/";

    private static final String HOST_SDK_API_TIME_SYNC = "https://sdkapi.company.example/api/sdk/v2/accounts/date";

    /**
     * Each constant carries only the path appended to its host. getHost chooses the host from the
     * constant's group.
     */
    public enum Cmd {
        //登陆
        LOGIN("MUserLogOnV2"),
        //检测账户绑定状态
        CHECK_BIND("MCheckUserV2"),
        //获取后台数据
        GET_APPSETTING_DEVELOPER("appsetting/developer"),
        //统计日志
        LOG_START("applog/addappstartlog"),
        LOG_LOGIN("applog/addapploginlog"),
        LOG_USER_LEVEL("AppLog/AddAppUserLevelLog"),
        LOG_PAYMENT("AddAppPayLog"),
        //开始游戏获取配置
        CONFIG("MGetConfigData"),
        //首次开放游戏（聚合白名单）,账号登陆
        MOpenUserLogOn("MOpenUserLogOn"),
        //订单创建
        OrderAddUrl("MOrderAdd"),
        //Ckpt
        GenerateUrl("Catappult/GenerateUrl"),
        //AppSdk代码统计
        AppSdkCodeSet("AppLog/AppSdkCodeSet"),

        //聚合游戏 登录
        MGJUserLogOn("MGJUserLogOn"),

        GoogleOrderConfirm("GooglePlay/PayOrderConfirm"),
        SubOrderConfirm("GooglePlay/SubOrderConfirm"),
        OneStoreOrderConfirm("OneStore/PayOrderConfirm"),
        AmazonOrderConfirm("Amazon/PayOrderConfirm"),
        HuaWeiOrderConfirm("HuaWei/PayOrderConfirm"),
        // 聚合绑定
        MGJUserBind("MGJUserBindMuti"),
        // 获取accessToken
        MRefreshToken("MRefreshToken"),
        // 时间同步
        MSyncTime(""),

        // 上传日志
        QueryLogUploadTask("apm/task"),
        // 新增一条拉取到的任务记录到服务器
        AddUploadRecord("apm/upload"),
        // 修改任务状态
        UpdateTaskStatus("apm/status");

        private String path;

        Cmd(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * 获取国内外线上域名
     */
    public static String getDomain() {
        // Returns the domain value held by ReportDataManager as text, with no fallback when it is
        // empty.
        return ReportDataManager.getInstance().getData("domain").toString();
    }

    /**
     * Prefixes sdkapi. to the stored domain and appends the v2 SDK path. An empty domain yields an
     * empty host, so makeUrl(QueryLogUploadTask) would return just apm/task.
     */
    private static String getHostSdkApiRelease() {
        String domain = ReportDataManager.getInstance().getData("domain").toString();
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        String url = "https://sdkapi." + domain + "/api/sdk/v2/";
        LogUtils.i(ApmTag.Q1_APM_HTTP, "url: " + url);
        return url;
    }

    /**
     * Example: LOGIN in a debug build gives HOST_REGISTER_DEBUG followed by MUserLogOnV2.
     */
    public static String makeUrl(Cmd cmd) {
        return getHost(cmd) + cmd.getPath();
    }

    public static String getHost(Cmd cmd) {
        switch (cmd) {
            // Overseas builds use an appdata host with an empty path for time sync. Domestic
            // builds use the dedicated time-sync URL, which has no debug variant.
            case MSyncTime:
                if ((Q1BaseUtils.isOverSea())) {
                    if (isDebugMode()){
                        return HOST_APPDATA_DEBUG;
                    }else {
                        return HOST_APPDATA_EA;
                    }
                }
                return HOST_SDK_API_TIME_SYNC;

            case LOG_START:
            case LOG_LOGIN:
            case LOG_USER_LEVEL:
            case LOG_PAYMENT:
            case AppSdkCodeSet:
                if (Q1BaseUtils.isOverSea()) {
                    if (isDebugMode()){
                        return HOST_APPDATA_DEBUG;
                    }else {
                        return HOST_APPDATA_EA;
                    }
                }
                // Domestic log commands take their host from the innerReportUrl value held by
                // ReportDataManager, cast to String.
                return (String) ReportDataManager.getInstance().getData("innerReportUrl");

            case QueryLogUploadTask:
            case AddUploadRecord:
            case UpdateTaskStatus:
            case GET_APPSETTING_DEVELOPER:
                // Debug builds pick HOST_SDK_API_OVERSEAS or the domestic debug host. Release
                // builds pick the overseas EA host, or otherwise the host built from the stored
                // domain.
                if (isDebugMode()) {
                    if (Q1BaseUtils.isOverSea()) {
                        return HOST_SDK_API_OVERSEAS;
                    }
                    return HOST_SDK_API_DEBUG;
                }

                if (Q1BaseUtils.isOverSea()) {
                    return HOST_SDK_API_OVERSEAS_EA;
                }

                return getHostSdkApiRelease();

            // Every other command, including login, config, order and payment confirmation, goes
            // to the register host, with no overseas distinction.
            default:
                if (isDebugMode()) {
                    return HOST_REGISTER_DEBUG;
                }
                return HOST_REGISTER_EA;
        }
    }

    /**
     * Read on every call, so host choice follows whatever EnvironmentUtils reports at that moment.
     */
    private static boolean isDebugMode() {
        return EnvironmentUtils.isApkInDebug();
    }
}
