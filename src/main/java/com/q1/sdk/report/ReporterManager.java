/*
 * Turns a finished HTTP call's log record into a request-report event.
 * reporterRequestInfo(NetLogParam) first drops calls that the stored switch or the URL filter
 * excludes. It then fills the per-host DNS record kept by DnsHelper with the call's timing and
 * status, and builds a RequestModuleEntity from the status, the error and the JSON body. Both go
 * to the two-argument overload, which sends them through SDKReporterUtils. Two static maps, built
 * once in the static block, map endpoint paths to Router.Cmd names: one names the reported APIs,
 * the other lists the login and start log endpoints that are never reported.
 */
package com.q1.sdk.report;

import android.text.TextUtils;

import com.q1.common.lib.okhttp3.HttpUrl;
import com.q1.common.net.okhttp.interceptor.LoggerInterceptor;
import com.q1.common.util.SpUtils;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.utils.UriUtils;
import com.q1.sdk.report.dns.DnsData;
import com.q1.sdk.report.dns.DnsHelper;
import com.q1.sdk.report.entity.RequestModuleEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReporterManager {
    /**
     * Keyed by each Router.Cmd path and valued by its constant name; the static block fills it
     * from every command.
     */
    private static Map<String, String> requestEvents = new HashMap<>();
    private static Map<String, String> removeRequestEvents;
    /**
     * -1001 marks that the switch has not been read yet. The first report reads it from SpUtils
     * (default 1), and only that line assigns it, so the cached value is kept for the rest of the
     * process.
     */
    private static int enableReporterRequest = -1001;

    static {
        for (Router.Cmd cmd : Router.Cmd.values()) {
            requestEvents.put(cmd.getPath(), cmd.name());
        }

        removeRequestEvents = new HashMap<>();
        removeRequestEvents.put(Router.Cmd.LOG_LOGIN.getPath(), Router.Cmd.LOG_LOGIN.name());
        removeRequestEvents.put(Router.Cmd.LOG_LOGIN_V2.getPath(), Router.Cmd.LOG_LOGIN_V2.name());
        removeRequestEvents.put(Router.Cmd.LOG_START.getPath(), Router.Cmd.LOG_START.name());
        removeRequestEvents.put(Router.Cmd.LOG_START_V2.getPath(), Router.Cmd.LOG_START_V2.name());
    }

    public ReporterManager() {
    }

    /**
     * 上报接口请求信息
     */
    public static void reporterRequestInfo(LoggerInterceptor.NetLogParam netLogParam) {
        // A call with no URL is dropped before the switch is even read.
        if (TextUtils.isEmpty(netLogParam.getUrl())) {
            return;
        }

        if(enableReporterRequest == -1001 ){
            enableReporterRequest = SpUtils.getInt("enableReporterRequest", 1);
        }
        if (enableReporterRequest != 1) {
            return;
        }

        // Uses substring matching: any URL that contains one of the four removed log paths is
        // skipped.
        if (!TextUtils.isEmpty(ReporterManager.getRemoveActionForUrl(netLogParam.getUrl()))){
            return;
        }

        HttpUrl httpUrl = HttpUrl.parse(netLogParam.getUrl());
        DnsData dnsData = null;
        if(httpUrl != null && !TextUtils.isEmpty(httpUrl.host())){
            dnsData = DnsHelper.getDnsData(httpUrl.host(), netLogParam.getRequestID());
            if (dnsData != null) {
                dnsData.apiPath = httpUrl.encodedPath();
                dnsData.api_host = httpUrl.scheme() + "://" + httpUrl.host();
                dnsData.http_status = netLogParam.getRespCode();
                dnsData.request_cost_ms = netLogParam.getTookMs();
                dnsData.error_msg = netLogParam.getErrorMsg();
                dnsData.api_timestamp = String.valueOf(netLogParam.getStartTime());
                dnsData.retry_count = netLogParam.getRetryCount();
                DnsHelper.setDnsData(httpUrl.host(), netLogParam.getRequestID(), dnsData);
            }
        }

        RequestModuleEntity requestModuleEntity = new RequestModuleEntity();
        requestModuleEntity.apiName = getActionForUrl(netLogParam.getUrl());
        requestModuleEntity.startTime = netLogParam.getStartTime();
        requestModuleEntity.endTime = netLogParam.getEndTime();
        requestModuleEntity.cost = netLogParam.getTookMs();
        requestModuleEntity.statusCode = netLogParam.getRespCode();

        // A transport error message wins over the body. Otherwise the body is parsed, and if both
        // "code" and "errorCode" exist, errorCode overwrites code. If the body is not JSON, or a
        // field has the wrong type, the raw body becomes the message: a body of "Bad Gateway"
        // gives message "Bad Gateway" with code unchanged.
        if (!TextUtils.isEmpty(netLogParam.getErrorMsg())) {
            requestModuleEntity.message = netLogParam.getErrorMsg();
        } else {
            try {
                JSONObject returnObject = new JSONObject(netLogParam.getRespResult());
                if (returnObject.has("code")) {
                    requestModuleEntity.code = returnObject.getInt("code");
                }
                if (returnObject.has("errorCode")) {
                    requestModuleEntity.code = returnObject.getInt("errorCode");
                }
                if (returnObject.has("message")) {
                    requestModuleEntity.message = returnObject.getString("message");
                }
            } catch (JSONException e) {
				requestModuleEntity.message = netLogParam.getRespResult();
            } catch (Exception e) {
				requestModuleEntity.message = netLogParam.getRespResult();
            }
        }

        // error_code mirrors code after parsing, so it keeps whatever code held when the body had
        // no code field.
        requestModuleEntity.error_code = requestModuleEntity.code;
        ReporterManager.reporterRequestInfo(requestModuleEntity, dnsData);
    }

    public static void reporterRequestInfo(RequestModuleEntity requestModuleEntity, DnsData dnsData) {
        SDKReporterUtils.requestInfo(
                PlatformConstants.BC.getPlatformTag(),
                FunctionConstants.REPORT.getFunctionTag(),
                requestModuleEntity,
                dnsData == null ? new HashMap<>() : dnsData.getMap()
        );
    }

    /**
     * Returns the Router.Cmd name of a registered path that UriUtils.isSameApi matches, or "" for
     * an empty URL or no match. If several paths match, the one returned follows HashMap iteration
     * order.
     */
    public static String getActionForUrl(String url) {
        if (requestEvents == null || TextUtils.isEmpty(url)) {
            return "";
        }

        for (String test : requestEvents.keySet()) {
            if (UriUtils.isSameApi(url, test)) {
                return requestEvents.get(test);
            }
        }

        return "";
    }

    /**
     * Works like getActionForUrl but uses plain substring containment; a non-empty result means
     * the URL must not be reported.
     */
    private static String getRemoveActionForUrl(String url) {
        if (removeRequestEvents == null || TextUtils.isEmpty(url)) {
            return "";
        }

        for (String test : removeRequestEvents.keySet()) {
            if (url.contains(test)) {
                return removeRequestEvents.get(test);
            }
        }

        return "";
    }
}
