/*
 * Runs a two-way message bridge between native code and the JavaScript in one WebView. The
 * constructor enables JavaScript and exposes BridgeInterface, and onPageFinished injects
 * BRIDGE_JS, which defines the page-side object. Page messages arrive through
 * BridgeInterface.send, are posted to the main thread, and processMessage routes each one to a
 * pending native callback or to a registered handler. Native messages are serialized and evaluated
 * as a call to _handleMessageFromJava. Callback ids are prefixed js_cb_ or java_cb_ by the side
 * that made them, so each side only looks up its own.
 */
package com.q1.sdk.window.widgets.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.q1.sdk.common.constants.Q1Object;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native half of the page's JS bridge. Once a page has loaded it puts
 * window.WebViewJavascriptBridge into it (registerHandler, callHandler). A page's call arrives as
 * {"handlerName", "data", "callbackId"} through the interface "WVJBInterface" and runs the handler
 * registered under that name on the main thread; the handler's answer goes back as
 * {"responseId", "responseData"}. callHandler sends the other way, and the page's answer reaches
 * the given callback.
 */
public class WVJBWebViewClient extends WebViewClient {

    static final String INTERFACE_NAME = "WVJBInterface";

    /**
     * The early return makes injection repeatable: onPageFinished can fire more than once for a
     * page, and a second run would otherwise wipe the handlers and callbacks the page already
     * holds. The ready event tells page code the bridge now exists.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(message,responseCallback){"
            + "if(responseCallback){var id='js_cb_'+(++uid);callbacks[id]=responseCallback;message.callbackId=id;}"
            + INTERFACE_NAME + ".send(JSON.stringify(message));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,responseCallback){send({handlerName:name,data:data},responseCallback);},"
            + "_handleMessageFromJava:function(json){var message=JSON.parse(json);"
            + "if(message.responseId){var cb=callbacks[message.responseId];delete callbacks[message.responseId];"
            + "if(cb){cb(message.responseData);}return;}"
            + "var handler=handlers[message.handlerName];if(!handler){return;}"
            + "var callbackId=message.callbackId;"
            + "handler(message.data,function(responseData){if(callbackId){send({responseId:callbackId,responseData:responseData});}});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final WebView mWebView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Handlers by name; registering a name again replaces the previous handler.
     */
    private final Map<String, WVJBHandler> mMessageHandlers = new HashMap<>();
    /**
     * Native callbacks waiting for a page answer, keyed by their java_cb_ id. An entry is removed
     * when its answer arrives.
     */
    private final Map<String, WVJBResponseCallback> mResponseCallbacks = new HashMap<>();
    /**
     * Incremented before use, so the first callback id is java_cb_1.
     */
    private long mUniqueId = 0;
    private boolean mLogging = false;

    public WVJBWebViewClient(WebView webView) {
        this.mWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new BridgeInterface(), INTERFACE_NAME);
    }

    public void enableLogging() {
        mLogging = true;
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        // A null name or handler is ignored rather than stored.
        if (handlerName == null || handler == null) {
            return;
        }
        mMessageHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            // JSONObject.wrap converts maps, collections, arrays and primitives to JSON values. It
            // returns null for an object it cannot wrap, and put then leaves out the data key.
            message.put("data", JSONObject.wrap(data));
            if (responseCallback != null) {
                String callbackId = "java_cb_" + (++mUniqueId);
                mResponseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        dispatchMessage(message);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Injected after every finished load, because a new page starts with a new window object
        // that lacks the bridge.
        view.evaluateJavascript(BRIDGE_JS, null);
    }

    /**
     * A message from the page: an answer to a callHandler, or a call of a registered handler.
     */
    void processMessage(String messageJson) {
        log("RCVD", messageJson);
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            Q1Object.Q1JsWebObject.SDKLogger.e("WVJB: message is not JSON: " + messageJson);
            return;
        }
        // A missing responseId reads as empty, and the message is then treated as a call instead
        // of an answer.
        String responseId = message.optString("responseId");
        if (!responseId.isEmpty()) {
            // The entry is removed, so each answer reaches its callback once and a repeated or
            // unknown id does nothing.
            WVJBResponseCallback callback = mResponseCallbacks.remove(responseId);
            if (callback != null) {
                callback.callback(message.opt("responseData"));
            }
            return;
        }
        String handlerName = message.optString("handlerName");
        WVJBHandler handler = mMessageHandlers.get(handlerName);
        if (handler == null) {
            Q1Object.Q1JsWebObject.SDKLogger.w("WVJB: no handler for " + handlerName);
            return;
        }
        // With no callbackId the page expects no answer, and the handler receives a null callback,
        // so handlers must accept null.
        final String callbackId = message.optString("callbackId");
        WVJBResponseCallback responseCallback = null;
        if (!callbackId.isEmpty()) {
            // The handler may call this from any thread; dispatchMessage moves the evaluation onto
            // the main thread.
            responseCallback = new WVJBResponseCallback() {
                @Override
                public void callback(Object data) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", JSONObject.wrap(data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    dispatchMessage(response);
                }
            };
        }
        handler.request(message.opt("data"), responseCallback);
    }

    private void dispatchMessage(JSONObject message) {
        String json = message.toString();
        log("SEND", json);
        // JSONObject.quote turns the JSON text into a JS string literal, so quotes and line breaks
        // in the data cannot end the call early. The page then parses the text again.
        final String script = "WebViewJavascriptBridge._handleMessageFromJava(" + JSONObject.quote(json) + ");";
        // evaluateJavascript has to run on the main thread here, so calls from other threads are
        // posted to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mWebView.evaluateJavascript(script, null);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(script, null);
                }
            });
        }
    }

    private void log(String action, String message) {
        if (mLogging) {
            Q1Object.Q1JsWebObject.SDKLogger.d("WVJB " + action + ": " + message);
        }
    }

    /**
     * The object the page calls; WebView calls it off the main thread.
     */
    class BridgeInterface {
        @JavascriptInterface
        public void send(final String message) {
            // Posting to the main handler moves processing off the WebView's calling thread, so
            // handlers and the two maps are used on the main thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    processMessage(message);
                }
            });
        }
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    public interface WVJBResponseCallback {
        void callback(Object data);
    }
}
