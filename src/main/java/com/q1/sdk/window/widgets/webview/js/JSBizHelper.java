/*
 * Bridges a WebView's JavaScript and native code through one shared helper instance. From native
 * to JS, triggerJSEvent packs an event name and message into a JSON object and passes it to the
 * WVJBWebViewClient under the handler name "triggerJSEvent". From JS to native, H5Report parses a
 * JsEvent's message as a JSON report request, maps its type codes to report targets, and sends the
 * action with its extra fields through ReportApi.
 */
package com.q1.sdk.window.widgets.webview.js;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.q1.common.cache.reflect.TypeToken;
import com.q1.common.reporter.ReportApi;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.window.widgets.webview.WVJBWebViewClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBizHelper extends Q1Object.Q1JsWebObject {

    /**
     * Taken from the runtime class, so a subclass logs under its own name; it is prefixed to log
     * text with no separator.
     */
    private final String TAG = this.getClass().getSimpleName();
    private static JSBizHelper sInstance;

    /**
     * Creates the shared instance lazily on first call; the null check is repeated inside the
     * class lock so threads racing past the first check still build only one instance.
     */
    public static JSBizHelper getInstance() {
        if (sInstance == null) {
            synchronized (JSBizHelper.class) {
                if (sInstance == null) {
                    sInstance = new JSBizHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * native调用js方法，触发js事件
     * @param eventName js事件名称
     * @param msg 发送给js的事件消息，JsonObject封装的消息，简单类型的消息可以直接传递
     */
    public void triggerJSEvent(WVJBWebViewClient wvjbWebViewClient, String eventName, Object msg){
        SDKLogger.d(TAG+ "triggerJSEvent eventName:" + eventName + ",msg:" + msg);
        // The keys "eventName" and "msg" are what the JS side receives as a single object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventName",eventName);
            jsonObject.put("msg",msg);
            // The reply from JS is not used; the callback body is empty.
            wvjbWebViewClient.callHandler("triggerJSEvent", jsonObject, new WVJBWebViewClient.WVJBResponseCallback() {
                @Override
                public void callback(Object data) {

                }
            });
        } catch (JSONException e) {
            // put throws here, for example for a NaN or infinite Double msg; the error is only
            // printed and nothing is sent to JS.
            e.printStackTrace();
        }
    }

    /**
     * h5触发原生事件
     * @param event
     * 统计上报的信息结构如下：
     * {"action":"HOME","type":["0","1","2"],"extra":{"login":"121"}}
     * action：埋点事件
     * type:需要上报到的统计后台；
     * extra：自定义的扩展信息
     */
    public void H5Report(JsEvent event){
        // A null message is ignored without logging; otherwise its toString() must be JSON object
        // text, or the JSONException below is printed and nothing is reported.
        if(event.getMsg()!= null) {
            try {
                JSONObject jsonObject = new JSONObject(event.getMsg().toString());
                String action = jsonObject.optString("action");
                // A missing or empty "action" aborts before any target is worked out.
                if (TextUtils.isEmpty(action)) {
                    SDKLogger.w(TAG + "triggerNativeEvent->H5Report, action为空，禁止上报！！！");
                    return;
                }
                JSONObject extra = jsonObject.optJSONObject("extra");
                JSONArray types = jsonObject.optJSONArray("type");
                Map<String, Object> ext = new HashMap<>();
                Set<String> reportTypes = new HashSet<>();
                HashSet<ReportTarget> reportTargets = new HashSet<>();

                // Without "extra" the report carries the empty map created above.
                if (extra != null) {
                    ext = GsonUtils.toBean(extra.toString(), ext.getClass());
                }
                if (types != null) {
                    Gson gson = new Gson();
                    reportTypes = gson.fromJson(types.toString(), new TypeToken<HashSet<String>>() {
                    }.getType());
                    SDKLogger.i(TAG + "triggerNativeEvent->H5Report, report type:" + reportTypes.toString());
                    // Example: type ["0","2"] yields BC_USER, THINKING_SDK and THINKING_GAME;
                    // because targets form a set, "0" together with "1" still adds THINKING_SDK
                    // once, and unknown codes add nothing.
                    if (reportTypes.contains("1")) {
                        reportTargets.add(ReportTarget.THINKING_SDK);
                    }
                    if (reportTypes.contains("2")) {
                        reportTargets.add(ReportTarget.THINKING_GAME);
                    }
                    if (reportTypes.contains("0")) {
                        reportTargets.add(ReportTarget.BC_USER);
                        reportTargets.add(ReportTarget.THINKING_SDK);
                    }
                    SDKLogger.i(TAG + "triggerNativeEvent->H5Report, report reportTargets:" + reportTargets.toString());
                }
                // No "type" array, or one with only unknown codes, leaves the set empty, so the
                // action is not tracked.
                if (reportTargets.size() > 0) {
                    ReportApi.action(action).target(reportTargets).ext(ext).track();
                } else {
                    SDKLogger.w(TAG + "triggerNativeEvent->H5Report, 没有指定上报类型，禁止上报！！！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
