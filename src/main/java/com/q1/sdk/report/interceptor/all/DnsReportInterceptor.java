/*
 * Adds DNS resolution details to report events before forwarding them, changing the request's ext
 * map in place. intercept sorts each event by its action. requestInfo gets only report-host
 * fields, and events aimed at neither BC_START nor BC_USER pass through untouched. Config, login,
 * bind, unbind, pay-order and pay-check events merge the DnsData of the host their platform maps
 * to. Login, bind and unbind failures whose error code is in the matching code set, and all other
 * events, merge the log endpoint's DnsData instead. Every merging path ends in addData, which adds
 * the report host, IP and DNS cost, and every branch calls chain.proceed.
 */
package com.q1.sdk.report.interceptor.all;

import android.text.TextUtils;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.ReportResponse;
import com.q1.common.reporter.interceptor.ReportInterceptor;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.dns.DnsData;
import com.q1.sdk.report.dns.DnsHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DnsReportInterceptor implements ReportInterceptor {
    /**
     * Remote-config result events; their platform value picks one of the three config endpoints
     * below.
     */
    private Set<String> config = new HashSet<String>() {
        {
            add(EventEnums.getConfigSuc.getEventName());
            add(EventEnums.getConfigFail.getEventName());
        }
    };
    /**
     * Host names are read from Router once, when the interceptor is built, and then kept as
     * strings.
     */
    private Map<String, String> configApiPathData = new HashMap<String, String>() {
        {
            put("SDK", Router.getNormalHostName(Router.Cmd.APP_SETTING));
            put("DEVELOP", Router.getNormalHostName(Router.Cmd.APPSETTING_DEVELOPER));
            put("TIME", Router.getNormalHostName(Router.Cmd.SERVER_TIME));
        }
    };

    //专注于登录器
    private Set<String> login = new HashSet<String>() {
        {
            add(EventEnums.loginSuc.getEventName());
            add(EventEnums.loginFail.getEventName());
            add(EventEnums.sdkRegister.getEventName());
            add(EventEnums.sdkLogin.getEventName());
            add(EventEnums.sdkLoginError.getEventName());
        }
    };
    /**
     * The third-party logins share THIRD_LOGIN, so google, facebook, twitter and huawei resolve
     * the same DNS entry; session maps to the token refresh host.
     */
    private Map<String, String> loginApiPathData = new HashMap<String, String>() {
        {
            put("session", Router.getNormalHostName(Router.Cmd.REFRESH_TOKEN));
            put("guest", Router.getNormalHostName(Router.Cmd.GUEST_LOGIN));
            put("google", Router.getNormalHostName(Router.Cmd.THIRD_LOGIN));
            put("facebook", Router.getNormalHostName(Router.Cmd.THIRD_LOGIN));
            put("email", Router.getNormalHostName(Router.Cmd.EMAIL_LOGIN));
            put("twitter", Router.getNormalHostName(Router.Cmd.THIRD_LOGIN));
            put("huawei", Router.getNormalHostName(Router.Cmd.THIRD_LOGIN));
        }
    };
    /**
     * Codes that send loginFail and sdkLoginError events to addReportData, which attaches the log
     * host's DNS data instead of the login host's.
     */
    private Set<String> login_error_code = new HashSet<String>() {
        {
            add(LoginErrorType.Q1_INIT_CONFIG_ERROR.getCode());
            add(LoginErrorType.Q1_MODULE_IMPORT_ERROR.getCode());
            add(LoginErrorType.Q1_APPKEY_CONFIG_EMPTY.getCode());
            add(LoginErrorType.Q1_FUNC_PARAMETER_EMPTY.getCode());
            add(LoginErrorType.Q1_FUNC_PARAMETER_ERROR.getCode());
            add(LoginErrorType.Q1_BIND_SESSION_EMPTY.getCode());
            add(LoginErrorType.Q1_LASTLOGIN_SESSION_EMPTY.getCode());

            add(LoginErrorType.GOOGLE_INIT_ERROR.getCode());
            add(LoginErrorType.GOOGLE_LOGIN_FAIL.getCode());
            add(LoginErrorType.GOOGLE_LOGIN_CANCEL.getCode());
            add(LoginErrorType.GOOGLE_NETWORK_ERROR.getCode());

            add(LoginErrorType.FACEBOOK_INIT_ERROR.getCode());
            add(LoginErrorType.FACEBOOK_LOGIN_FAIL.getCode());
            add(LoginErrorType.FACEBOOK_LOGIN_CANCEL.getCode());
            add(LoginErrorType.FACEBOOK_NETWORK_ERROR.getCode());

            add(LoginErrorType.TWITTER_INIT_ERROR.getCode());
            add(LoginErrorType.TWITTER_LOGIN_FAIL.getCode());
            add(LoginErrorType.TWITTER_LOGIN_CANCEL.getCode());
            add(LoginErrorType.TWITTER_NETWORK_ERROR.getCode());

            add(LoginErrorType.AMAZON_INIT_ERROR.getCode());
            add(LoginErrorType.AMAZON_LOGIN_FAIL.getCode());
            add(LoginErrorType.AMAZON_LOGIN_CANCEL.getCode());
            add(LoginErrorType.AMAZON_NETWORK_ERROR.getCode());

            add(LoginErrorType.HUAWEI_INIT_ERROR.getCode());
            add(LoginErrorType.HUAWEI_APP_NOT_EXIST.getCode());
            add(LoginErrorType.HUAWEI_SIGN_ERROR.getCode());
            add(LoginErrorType.HUAWEI_PERMISSION_NOT_EXIST.getCode());
            add(LoginErrorType.HUAWEI_PERMISSION_UNACCEPT.getCode());
            add(LoginErrorType.HUAWEI_PERMISSION_EXPIRED.getCode());
            add(LoginErrorType.HUAWEI_LOGIN_FAIL.getCode());
            add(LoginErrorType.HUAWEI_LOGIN_CANCEL.getCode());
            add(LoginErrorType.HUAWEI_HMS_CORE_ERROR.getCode());
            add(LoginErrorType.HUAWEI_NETWORK_ERROR.getCode());

            add(LoginErrorType.EMAIL_EMAIL_EMPTY.getCode());
            add(LoginErrorType.EMAIL_CAPTCHA_EMPTY.getCode());
        }
    };
    //专注于绑定器
    private Set<String> bind = new HashSet<String>() {
        {
            add(EventEnums.bindSuc.getEventName());
            add(EventEnums.bindFail.getEventName());
        }
    };
    /**
     * The social platforms share USER_BIND; email binds through EMAIL_BIND.
     */
    private Map<String, String> bindApiPathData = new HashMap<String, String>() {
        {
            put("google", Router.getNormalHostName(Router.Cmd.USER_BIND));
            put("facebook", Router.getNormalHostName(Router.Cmd.USER_BIND));
            put("email", Router.getNormalHostName(Router.Cmd.EMAIL_BIND));
            put("twitter", Router.getNormalHostName(Router.Cmd.USER_BIND));
            put("huawei", Router.getNormalHostName(Router.Cmd.USER_BIND));
        }
    };
    /**
     * The same failures as the login list, taken through getBindCode and checked only for
     * bindFail.
     */
    private Set<String> bind_error_code = new HashSet<String>() {
        {
            add(LoginErrorType.Q1_INIT_CONFIG_ERROR.getBindCode());
            add(LoginErrorType.Q1_MODULE_IMPORT_ERROR.getBindCode());
            add(LoginErrorType.Q1_APPKEY_CONFIG_EMPTY.getBindCode());
            add(LoginErrorType.Q1_FUNC_PARAMETER_EMPTY.getBindCode());
            add(LoginErrorType.Q1_FUNC_PARAMETER_ERROR.getBindCode());
            add(LoginErrorType.Q1_BIND_SESSION_EMPTY.getBindCode());
            add(LoginErrorType.Q1_LASTLOGIN_SESSION_EMPTY.getBindCode());

            add(LoginErrorType.GOOGLE_INIT_ERROR.getBindCode());
            add(LoginErrorType.GOOGLE_LOGIN_FAIL.getBindCode());
            add(LoginErrorType.GOOGLE_LOGIN_CANCEL.getBindCode());
            add(LoginErrorType.GOOGLE_NETWORK_ERROR.getBindCode());

            add(LoginErrorType.FACEBOOK_INIT_ERROR.getBindCode());
            add(LoginErrorType.FACEBOOK_LOGIN_FAIL.getBindCode());
            add(LoginErrorType.FACEBOOK_LOGIN_CANCEL.getBindCode());
            add(LoginErrorType.FACEBOOK_NETWORK_ERROR.getBindCode());

            add(LoginErrorType.TWITTER_INIT_ERROR.getBindCode());
            add(LoginErrorType.TWITTER_LOGIN_FAIL.getBindCode());
            add(LoginErrorType.TWITTER_LOGIN_CANCEL.getBindCode());
            add(LoginErrorType.TWITTER_NETWORK_ERROR.getBindCode());

            add(LoginErrorType.AMAZON_INIT_ERROR.getBindCode());
            add(LoginErrorType.AMAZON_LOGIN_FAIL.getBindCode());
            add(LoginErrorType.AMAZON_LOGIN_CANCEL.getBindCode());
            add(LoginErrorType.AMAZON_NETWORK_ERROR.getBindCode());

            add(LoginErrorType.HUAWEI_INIT_ERROR.getBindCode());
            add(LoginErrorType.HUAWEI_APP_NOT_EXIST.getBindCode());
            add(LoginErrorType.HUAWEI_SIGN_ERROR.getBindCode());
            add(LoginErrorType.HUAWEI_PERMISSION_NOT_EXIST.getBindCode());
            add(LoginErrorType.HUAWEI_PERMISSION_UNACCEPT.getBindCode());
            add(LoginErrorType.HUAWEI_PERMISSION_EXPIRED.getBindCode());
            add(LoginErrorType.HUAWEI_LOGIN_FAIL.getBindCode());
            add(LoginErrorType.HUAWEI_LOGIN_CANCEL.getBindCode());
            add(LoginErrorType.HUAWEI_HMS_CORE_ERROR.getBindCode());
            add(LoginErrorType.HUAWEI_NETWORK_ERROR.getBindCode());

            add(LoginErrorType.EMAIL_EMAIL_EMPTY.getBindCode());
            add(LoginErrorType.EMAIL_CAPTCHA_EMPTY.getBindCode());
        }
    };
    //专注于解绑器
    private Set<String> unBind = new HashSet<String>() {
        {
            add(EventEnums.unBindSuc.getEventName());
            add(EventEnums.unBindFail.getEventName());
        }
    };
    /**
     * Email unbind resolves the EMAIL_BIND host; the other platforms share USER_DELETE.
     */
    private Map<String, String> unBindApiPathData = new HashMap<String, String>() {
        {
            put("google", Router.getNormalHostName(Router.Cmd.USER_DELETE));
            put("facebook", Router.getNormalHostName(Router.Cmd.USER_DELETE));
            put("email", Router.getNormalHostName(Router.Cmd.EMAIL_BIND));
            put("twitter", Router.getNormalHostName(Router.Cmd.USER_DELETE));
            put("huawei", Router.getNormalHostName(Router.Cmd.USER_DELETE));
        }
    };
    /**
     * Only these two email input codes move unBindFail to the log host.
     */
    private Set<String> unBind_error_code = new HashSet<String>() {
        {
            add(LoginErrorType.EMAIL_EMAIL_EMPTY.getBindCode());
            add(LoginErrorType.EMAIL_CAPTCHA_EMPTY.getBindCode());
        }
    };
    //专注于充值事件
    private Set<String> payOrder = new HashSet<String>() {
        {
            add(EventEnums.payOrderSuc.getEventName());
            add(EventEnums.payOrderFail.getEventName());
        }
    };
    /**
     * All four stores resolve the same order-creation host.
     */
    private Map<String, String> payOrderApiPathData = new HashMap<String, String>() {
        {
            put("google", Router.getNormalHostName(Router.Cmd.OrderAddUrl));
            put("huawei", Router.getNormalHostName(Router.Cmd.OrderAddUrl));
            put("rustore", Router.getNormalHostName(Router.Cmd.OrderAddUrl));
            put("onestore", Router.getNormalHostName(Router.Cmd.OrderAddUrl));
        }
    };
    private Set<String> payCheck = new HashSet<String>() {
        {
            add(EventEnums.payCheckOk.getEventName());
            add(EventEnums.payCheckError.getEventName());
        }
    };
    /**
     * Only google and huawei have confirm hosts; any other platform gets a null result from
     * data.get in addApiData.
     */
    private Map<String, String> payCheckApiPathData = new HashMap<String, String>() {
        {
            put("google", Router.getNormalHostName(Router.Cmd.GoogleOrderConfirm));
            put("huawei", Router.getNormalHostName(Router.Cmd.HuaWeiOrderConfirm));
        }
    };

    @Override
    public ReportResponse intercept(ReportInterceptor.Chain chain) {
        ReportRequest reportRequest = chain.request();
        String action = reportRequest.getAction();
        // The ext map is changed in place, so the DNS keys travel with the request passed to
        // proceed.
        HashMap<String, Object> map = reportRequest.getReportExtMaps();
        HashSet<ReportTarget> targets = reportRequest.getReportTargets();
        // Both casts expect String values; a missing key gives null, which matches no key in the
        // path maps.
        String error_code = (String) map.get("error_code");
        String platform = (String) map.get("platform");
        // Checked before the target filter, so requestInfo gets report-host fields whatever its
        // targets are.
        if (TextUtils.equals(action, EventEnums.requestInfo.getEventName())) {
            addData(map, targets);
            return chain.proceed(reportRequest);
        }
        // Only events aimed at BC_START or BC_USER receive DNS data.
        if (!targets.contains(ReportTarget.BC_START) && !targets.contains(ReportTarget.BC_USER)) {
            return chain.proceed(reportRequest);
        }
        if (config.contains(action)) {
            addApiData(map, targets, configApiPathData, platform);
            return chain.proceed(reportRequest);
        }
        if (login.contains(action)) {
            // Example: a loginFail carrying GOOGLE_LOGIN_CANCEL's code goes to addReportData, so
            // the log host's DNS entry is used and not THIRD_LOGIN's.
            if ((TextUtils.equals(action, EventEnums.loginFail.getEventName()) || TextUtils.equals(action, EventEnums.sdkLoginError.getEventName())) && login_error_code.contains(error_code)) {
                addReportData(map, targets);
                return chain.proceed(reportRequest);
            }
            // Other login events, including loginSuc and failures with codes outside the set, use
            // the platform's login host.
            addApiData(map, targets, loginApiPathData, platform);
            return chain.proceed(reportRequest);
        }
        if (bind.contains(action)) {
            if (TextUtils.equals(action, EventEnums.bindFail.getEventName()) && bind_error_code.contains(error_code)) {
                addReportData(map, targets);
                return chain.proceed(reportRequest);
            }
            addApiData(map, targets, bindApiPathData, platform);
            return chain.proceed(reportRequest);
        }
        if (unBind.contains(action)) {
            // Only an unBindFail with one of the two email input codes takes the log host; every
            // other unbind event uses the platform's unbind host.
            if (TextUtils.equals(action, EventEnums.unBindFail.getEventName()) && unBind_error_code.contains(error_code)) {
                addReportData(map, targets);
                return chain.proceed(reportRequest);
            }
            addApiData(map, targets, unBindApiPathData, platform);
            return chain.proceed(reportRequest);
        }
        // Pay-order events have no error-code branch, so failures also use the platform's order
        // host.
        if (payOrder.contains(action)) {
            addApiData(map, targets, payOrderApiPathData, platform);
            return chain.proceed(reportRequest);
        }
        if (payCheck.contains(action)) {
            addApiData(map, targets, payCheckApiPathData, platform);
            return chain.proceed(reportRequest);
        }
        // Fallback for any other event aimed at BC_START or BC_USER: the log endpoint's DNS data.
        addReportData(map, targets);
        return chain.proceed(reportRequest);
    }

    private void addApiData(HashMap<String, Object> map, HashSet<ReportTarget> targets, Map<String, String> data, String platform) {
        // Example: a bindSuc with platform "email" looks up the EMAIL_BIND host name stored in
        // bindApiPathData.
        DnsData configDnsData = DnsHelper.getDnsData(data.get(platform), "");
        // putAll overwrites keys of the same name already in the event map; a null DnsData skips
        // the merge, but addData still runs.
        if (configDnsData != null) {
            map.putAll(configDnsData.getMap());
        }
        addData(map, targets);
    }

    private void addReportData(HashMap<String, Object> map, HashSet<ReportTarget> targets) {
        // The same host that addData looks up, so the merged entries and the report_ fields
        // describe one endpoint.
        DnsData configDnsData = DnsHelper.getDnsData(Router.getNormalHostName(Router.Cmd.LOG_START_V2), "");
        if (configDnsData != null) {
            map.putAll(configDnsData.getMap());
        }
        addData(map, targets);
    }

    private void addData(HashMap<String, Object> map, HashSet<ReportTarget> targets) {
        DnsData dnsData = DnsHelper.getDnsData(Router.getNormalHostName(Router.Cmd.LOG_START_V2), "");
        // The three report_ fields are added only when DNS data for the log host exists.
        if (dnsData != null) {
            String reportHost;
            // EA and REVIEW have their own hosts; any other environment value falls back to the
            // debug host.
            if (CommonConfig.getEnvironment() == CommonConfig.ENVIRONMENT_EA) {
                reportHost = Router.HOST_APPDATA_EA;
            } else if (CommonConfig.getEnvironment() == CommonConfig.ENVIRONMENT_REVIEW) {
                reportHost = Router.HOST_APPDATA_REVIEW;
            } else {
                reportHost = Router.HOST_APPDATA_DEBUG;
            }
            // One trailing slash is removed, e.g. a 20-character host ending in '/' keeps its
            // first 19 characters.
            map.put("report_host", reportHost.endsWith("/") ? reportHost.substring(0, reportHost.length() - 1) : reportHost);
            map.put("report_ip", dnsData.api_ip);
            map.put("report_dns_cost_ms", dnsData.dns_cost_ms);
        }
    }

    @Override
    public ReportTarget.Platform targetPlatform() {
        // Declares the interceptor for every report platform.
        return ReportTarget.Platform.ALL;
    }

    @Override
    public ThreadPoolType getThread() {
        // Asks the reporting framework to run this interceptor on the MAIN thread type.
        return ThreadPoolType.MAIN;
    }
}
