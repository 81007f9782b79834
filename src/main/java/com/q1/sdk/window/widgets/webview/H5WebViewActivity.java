/*
 * Hosts a WebView screen that loads a URL from the launching Intent and exposes native features to
 * page script through a named-handler bridge and a JavaScript interface object. onCreate sets up
 * the window, the WebView settings and both clients, then registers handlers on the
 * WVJBWebViewClient that page script calls to show or hide the title bar, reload, go back, close,
 * save images, share links or read SDK diagnostic data. The static callback set by launch is
 * shared by every instance and is told about JavaScript functions and about finish. mUrl is
 * overwritten on each http(s) navigation, so both refresh paths reload the latest page rather than
 * the first one. Cancel tracking on the close button, the back key and the back gesture depends on
 * the webType extra.
 */
package com.q1.sdk.window.widgets.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.httpconnection.callback.DownloadCallback;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.HttpUtils;
import com.q1.sdk.common.utils.StatusBarUtil;
import com.q1.sdk.common.R;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.utils.ImageSaveUtil;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.common.utils.TypeCastUtils;
import com.q1.sdk.common.view.Q1Activity;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;
import com.q1.sdk.window.callback.WebViewCallback;
import com.q1.sdk.window.widgets.q1helper.Q1HelperUtils;
import com.q1.sdk.window.widgets.webview.js.JSBizHelper;
import com.q1.sdk.window.widgets.webview.js.JsEvent;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be started through one of the launch methods so that "url", and optionally "showTitle" and
 * "webType", are in the Intent; without "url" mUrl is null when onCreate loads it.
 */
public class H5WebViewActivity extends Q1Activity {

    private WebView webView;
    private ImageView ivBack;
    private ImageView ivReflash;
    private ImageView ivClose;
    private RelativeLayout rlBar;
    private RelativeLayout rlLoading;
    private String mUrl;
    private boolean mShowTitle;
    private String webType;
    /**
     * Bridge client used by every handler registered in onCreate, by the close button's JS event
     * and by onPageFinished; it is created before any handler is registered on it.
     */
    private WVJBWebViewClient webViewClient;
    /**
     * Pending file-chooser answer: set in onShowFileChooser, then delivered once and cleared in
     * onActivityResult so the WebView never gets a second answer for the same request.
     */
    private ValueCallback<Uri[]> mUploadData;
    /**
     * Request code that links the chooser started in onShowFileChooser to the branch in
     * onActivityResult.
     */
    private final int FILE_CHOOSER_RESULT_CODE = 50004;
    /**
     * Static so that launch can store it before the activity exists; every instance reads this one
     * value, so a later launch replaces the listener of an earlier caller.
     */
    private static WebViewCallback callback;

    /**
     * Tags passed to every SDKReporterUtils.track call made from this screen.
     */
    public static Q1Tag[] getTag() {
        return new Q1Tag[]{Q1Tag.Q1_JS_BRIDGE, Q1Tag.Q1_UI};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 33 and above the back gesture goes through this dispatcher callback, which runs
        // cancel tracking and finishes the screen directly instead of stepping back through web
        // history.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    new OnBackInvokedCallback() {
                        @Override
                        public void onBackInvoked() {
                            onCancel();
                            finish();
                        }
                    });
        }

        // The keyboard starts hidden, and the window resizes when it opens so that a focused input
        // field is not covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Must come before setContentView; Android rejects window feature requests made after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        setContentView(com.q1.sdk.window.R.layout.q1_sdk_h5_webview);
        // On API 35 and above the root view is padded by the system bar insets so the page is not
        // drawn under the bars; the listener returns the insets unchanged so child views still
        // receive them.
        if (Build.VERSION.SDK_INT >= 35) { // Android 15+ edge-to-edge 适配
            ViewCompat.setOnApplyWindowInsetsListener(
                    getWindow().getDecorView().getRootView(), (v, insets) -> {
                        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                        return insets;
                    }
            );
            WindowInsetsControllerCompat controller =
                    WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            controller.setAppearanceLightStatusBars(true);
        }
        webView = (WebView) findViewById(com.q1.sdk.window.R.id.iv_web);
        ivBack = (ImageView) findViewById(com.q1.sdk.window.R.id.iv_back);
        ivReflash = (ImageView) findViewById(com.q1.sdk.window.R.id.iv_reflash);
        ivClose = (ImageView) findViewById(com.q1.sdk.window.R.id.iv_close);
        rlBar = (RelativeLayout) findViewById(com.q1.sdk.window.R.id.rl_bar);
        rlLoading = (RelativeLayout) findViewById(com.q1.sdk.window.R.id.rl_loading);
        // The loading overlay stays visible until MyWebChromeClient reports 100 percent progress;
        // the null check keeps onCreate running when the layout has no such view.
        if (rlLoading != null) {
            rlLoading.setVisibility(View.VISIBLE);
        }
        // The back arrow starts hidden and is only shown by the canGoBack check below or by the
        // "goBack" handler.
        ivBack.setVisibility(View.GONE);

        mUrl = getIntent().getStringExtra("url");
        // showTitle defaults to true when the extra is absent; webType may be null, and in that
        // case onCancel tracks nothing.
        mShowTitle = getIntent().getBooleanExtra("showTitle", true);
        webType = getIntent().getStringExtra("webType");

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        //有了这句就可以支持缩放操作
        webView.getSettings().setSupportZoom(true);
        //设置可以运行JS脚本
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.getSettings().setUseWideViewPort(true);
        //这个是自适应的 把你所有的页面都进行自适应
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        //除去WebView缩放图标
        webView.getSettings().setDisplayZoomControls(false);


        webView.getSettings().getUserAgentString();
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //这两个是缓存的东西
        webView.getSettings().setDatabaseEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // DOM storage is on while the database setting is off, so page script relying on local and
        // session storage still works.
        webView.getSettings().setDomStorageEnabled(true);
        // 支持通过JS打开新的窗口
        webView.getSettings().setSupportMultipleWindows(true);

        // Downloads are handed to another app as an ACTION_VIEW Intent; when no activity can
        // handle the URL, the download is dropped without any message.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition,
                                        String mimetype,
                                        long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        webView.setWebChromeClient(new MyWebChromeClient());
        // The client is created and logging is enabled before setWebViewClient and loadUrl; the
        // handlers below are added later in this same onCreate call, which completes on the main
        // thread before any page callback can run there.
        webViewClient = new MyWebViewClient(webView);
        webViewClient.enableLogging();
        webView.setWebViewClient(webViewClient);

        webView.loadUrl(mUrl);  //拉起WebView

        SDKLogger.d("H5WebViewActivity url::" + mUrl);


        // The page receives a "close" JS event before cancel tracking and finish, because finish
        // destroys the WebView.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSBizHelper.getInstance().triggerJSEvent(webViewClient, "close", "关闭webview");
                onCancel();
                finish();
            }
        });
        // Reloads mUrl, which holds the last http(s) URL seen by
        // MyWebViewClient.shouldOverrideUrlLoading, not necessarily the URL passed to launch.
        ivReflash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl(mUrl);
            }
        });
        // Checked once, right after loadUrl has only started, so the back arrow's visibility later
        // depends on the "goBack" handler.
        if (webView.canGoBack()) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.goBack();
                }
            });
        }
        // When showTitle is false the bar is hidden; the "shouldShowNavigationBar" handler can
        // show it again later.
        if (!mShowTitle) {
            findViewById(com.q1.sdk.window.R.id.rl_bar).setVisibility(View.GONE);
        }

        // Each handler replies through its response callback unless checkCallback reports it as
        // null, in which case the handler returns without a reply.
        webViewClient.registerHandler("paramValueForKey", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                String key = TypeCastUtils.castOrDefault(String.class, data, "");
                String value = Q1H5InfoHelper.sharedInstance().getParamValueForKey(key);
                if (checkCallback(callback)) {
                    return;
                }
                callback.callback(value);
            }
        });


        // Reloads the current mUrl and echoes the request data back as the reply.
        webViewClient.registerHandler("reload", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                webView.loadUrl(mUrl);
                if (checkCallback(callback)) {
                    return;
                }
                callback.callback(data);
            }
        });

        webViewClient.registerHandler("shouldShowNavigationBar", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                SDKLogger.d("shouldShowNavigationBar:" + data);
                // Data is read through toString as JSON, for example {"show":false}, which hides
                // the bar and replies false; null data, bad JSON or a missing "show" key are
                // caught and logged, and no reply is sent.
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    boolean show = jsonObject.getBoolean("show");
                    SDKLogger.d("shouldShowNavigationBar show:" + show);
                    if (show) {
                        rlBar.setVisibility(View.VISIBLE);
                    } else {
                        rlBar.setVisibility(View.GONE);
                    }
                    if (checkCallback(callback)) {
                        return;
                    }
                    callback.callback(show);
                } catch (Exception e) {
                    SDKLogger.d("shouldShowNavigationBar Exception:" + e.getMessage());
                }

            }
        });

        // Finishes the screen first and then echoes the request data back.
        webViewClient.registerHandler("close", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                finish();
                if (checkCallback(callback)) {
                    return;
                }
                callback.callback(data);
            }
        });

        // Steps back in web history only when history exists and updates the back arrow to match;
        // the reply is the unchanged data in both cases.
        webViewClient.registerHandler("goBack", new WVJBWebViewClient.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                if (webView.canGoBack()) {
                    ivBack.setVisibility(View.VISIBLE);
                    webView.goBack();
                } else {
                    ivBack.setVisibility(View.GONE);
                }
                if (checkCallback(callback)) {
                    return;
                }
                callback.callback(data);
            }
        });

        // One handler that serves many native actions, chosen by the "eventName" string inside the
        // data object.
        webViewClient.registerHandler("triggerNativeEvent", new WVJBWebViewClient.WVJBHandler() {
            // 构造返回给 JS 的结果 {code, message}
            public JSONObject getJSONObject(int code, String message) {
                JSONObject object = new JSONObject();
                try {
                    object.put("code", code);
                    object.put("message", message);
                    return object;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return object;
                }
            }

            @Override
            public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {

                // getEventName returns "" for null data or data that is not a JSONObject, and that
                // value falls through to the default case.
                String eventName = getEventName(data);
                switch (eventName) {
                    // Tracks a feedback success, finishes the screen and then echoes the data
                    // back.
                    case "submit": {
                        SDKReporterUtils.track(EventEnums.feedbackSuc, FunctionConstants.PAY, PlatformConstants.GOOGLE, getTag());
                        finish();
                        if (checkCallback(callback)) {
                            return;
                        }
                        callback.callback(data);
                        break;
                    }
                    // Finishes without sending any reply.
                    case "close":
                        finish();
                        break;
                    // Expects a "msg" field that is itself a JSON string, so it is parsed a second
                    // time, for example {"eventName":"saveImage","msg":"{\"url\":\"...\"}"}.
                    case "saveImage":
                        try {
                            JSONObject jsonObject = (JSONObject) data;
                            String msg = jsonObject.getString("msg");
                            JSONObject object = new JSONObject(msg);
                            String url = object.getString("url");
                            // Temporary file under the app's external downloads directory, for
                            // example ".../Q1_H5_Image/12345data" when the current time in
                            // milliseconds is 12345.
                            String mFilePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                                    "Q1_H5_Image" + File.separator + System.currentTimeMillis() + "data";
                            // The download result reaches the user only as a toast; page script
                            // gets a code 2 reply only when parsing or starting the download
                            // throws.
                            HttpUtils.download(url, mFilePath, new DownloadCallback() {
                                @Override
                                public void onProgressUpdate(int progress) {
                                }

                                @Override
                                public void onSuccess() {
                                    SDKLogger.d(url + " 图片下载成功");
                                    // The temporary file is deleted only after the gallery save
                                    // succeeds; when saving fails it stays on disk.
                                    Bitmap bitmap = BitmapFactory.decodeFile(mFilePath);
                                    if (ImageSaveUtil.saveImageToGallery(bitmap)) {
                                        SDKLogger.d(url + " 图片保存相册成功");
                                        ToastUtils.showTips(ResUtils.getString(R.string.q1_h5_save_suc));
                                        File file = new File(mFilePath);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                    } else {
                                        SDKLogger.w(url + " 图片保存相册失败");
                                        ToastUtils.showTips(ResUtils.getString(R.string.q1_h5_save_fail));
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    SDKLogger.w(url + " 图片下载失败：" + t.toString());
                                    ToastUtils.showTips(ResUtils.getString(R.string.q1_h5_download_fail));
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            SDKLogger.d("triggerNativeEvent Exception:" + e.getMessage());
                            if (checkCallback(callback)) {
                                return;
                            }
                            callback.callback(getJSONObject(2, e.getMessage()));
                        }
                        break;
                    // Uses the same double-encoded "msg" layout as saveImage and needs both "url"
                    // and "quote"; a missing key throws and is answered with code 2 from the catch
                    // block.
                    case "FBShareUrl":
                        try {
                            JSONObject object = (JSONObject) data;
                            String msg = object.getString("msg");
                            JSONObject msgObject = new JSONObject(msg);
                            String url = msgObject.getString("url");
                            String quote = msgObject.getString("quote");

                            // An empty url or quote is answered with code 2, and no share is
                            // attempted.
                            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(quote)) {
                                if (checkCallback(callback)) {
                                    return;
                                }
                                callback.callback(getJSONObject(2, "url or quote is empty"));
                                break;
                            }
                            // The share module is looked up by its route string; when none is
                            // registered, page script gets code 2 and the handler returns.
                            ShareFunSDKModule module = (ShareFunSDKModule) QModuleApi.getModule("/share/Server");
                            if (module == null) {
                                if (checkCallback(callback)) {
                                    return;
                                }
                                callback.callback(getJSONObject(2, "ShareFunSDKModule is null"));
                                return;
                            }
                            ShareParams params = new ShareParams();
                            params.platform = PlatformConstants.Facebook;
                            params.contentUrl = url;
                            params.quote = quote;
                            // Maps the share outcome to a reply: success gives 0, failure gives 2
                            // with the module's message, and cancel gives 1.
                            params.shareCallback = new ShareCallback() {
                                @Override
                                public void onSuccess() {
                                    if (checkCallback(callback)) {
                                        return;
                                    }
                                    callback.callback(getJSONObject(0, "Share Success"));
                                }

                                @Override
                                public void onFailed(String msg) {
                                    if (checkCallback(callback)) {
                                        return;
                                    }
                                    callback.callback(getJSONObject(2, msg));
                                }

                                @Override
                                public void onCancel() {
                                    if (checkCallback(callback)) {
                                        return;
                                    }
                                    callback.callback(getJSONObject(1, "Share Cancel"));
                                }
                            };
                            // The result arrives asynchronously; onActivityResult forwards
                            // activity results to this same module so that it can finish the
                            // share.
                            module.share(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            SDKLogger.d("triggerNativeEvent Exception:" + e.getMessage());
                            if (checkCallback(callback)) {
                                return;
                            }
                            callback.callback(getJSONObject(2, e.getMessage()));
                        }
                        break;
                    // The info is returned as a JSON string and parsed here; a parse failure is
                    // only printed, and the page gets no reply.
                    case "checkSdkApiInfo":
                        String checkApiJson = Q1HelperUtils.getSdkApiInfo();
                        SDKLogger.i("triggerNativeEvent,获取展示信息参数" + checkApiJson);
                        try {
                            JSONObject apiInfo = new JSONObject(checkApiJson);
                            callback.callback(apiInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // This case and the diagnostic cases after it return what Q1HelperUtils builds
                    // without changes, after the null check on the callback.
                    case "checkSdkLocalInfo":
                        JSONObject localJsonObject = Q1HelperUtils.getSdkLocalInfo();
                        SDKLogger.i("triggerNativeEvent,获取集成检测本地参数" + localJsonObject);
                        if (checkCallback(callback)) {
                            return;
                        }
                        callback.callback(localJsonObject);
                        break;
                    case "checkSdkThirdInfo":
                        JSONObject thirdJsonObject = Q1HelperUtils.getSdkThirdInfo();
                        SDKLogger.i("triggerNativeEvent,获取集成检测第三方参数" + thirdJsonObject);
                        if (checkCallback(callback)) {
                            return;
                        }
                        callback.callback(thirdJsonObject);
                        break;
                    case "checkSdkPermissionInfo":
                        JSONObject permissionJsonObject = Q1HelperUtils.getSdkPermissionInfo();
                        SDKLogger.i("triggerNativeEvent,获取权限检测参数" + permissionJsonObject);
                        if (checkCallback(callback)) {
                            return;
                        }
                        callback.callback(permissionJsonObject);
                        break;
                    case "checkSdkEnvironmInfo":
                        JSONObject envJsonObject = Q1HelperUtils.getSdkEnvironmInfo();
                        SDKLogger.i("triggerNativeEvent,获取环境信息检测参数" + envJsonObject);
                        if (checkCallback(callback)) {
                            return;
                        }
                        callback.callback(envJsonObject);
                        break;
                    // Replies with a JSONArray, unlike the object replies of the other diagnostic
                    // cases.
                    case "showSdkKeyInfo":
                        JSONArray keyJsonArray = Q1HelperUtils.getSdkKeyInfo();
                        SDKLogger.i("triggerNativeEvent,获取展示信息参数" + keyJsonArray);
                        if (checkCallback(callback)) {
                            return;
                        }
                        callback.callback(keyJsonArray);
                        break;
                    // The whole data object is turned into a string and mapped onto JsEvent, then
                    // passed to H5Report; no reply is sent.
                    case "report":
                        SDKLogger.i("triggerNativeEvent, report");
                        JsEvent event = GsonUtils.toBean(data.toString(), JsEvent.class);
                        JSBizHelper.getInstance().H5Report(event);
                        break;
                    // Unknown names, including the "" returned when parsing fails, are logged and
                    // get no reply.
                    default:
                        SDKLogger.d("eventName not achieve");
                        break;
                }
            }
        });


        // The same object is registered under "Android" and "android", so page script can call it
        // with either spelling.
        WebAppInterface webAppInterface = getWebAppInterface();
        webView.addJavascriptInterface(webAppInterface, "Android");
        webView.addJavascriptInterface(webAppInterface, "android");
    }

    /**
     * Sets a callback on the WebAppInterface instance that forwards each JS function to the static
     * callback and finishes the screen on PAYEND or close. finish is posted to the MAIN pool
     * because JavaScript interface methods are called on a WebView background thread, not on the
     * UI thread.
     */
    private WebAppInterface getWebAppInterface() {
        WebAppInterface webAppInterface = WebAppInterface.getInstance();
        webAppInterface.setCallback(new WebAppInterface.WebLoadUrlCallback() {
            @Override
            public void onFunction(WebAppInterface.JSFunction function) {
                if (callback != null) {
                    callback.onFunction(function);
                }

                if (function == WebAppInterface.JSFunction.PAYEND) {
                    ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });

                }
            }

            @Override
            public void close() {
                ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        return webAppInterface;
    }

    /**
     * Chrome client for load progress, new windows, fullscreen custom views and file choosing; it
     * reads and writes the activity's rlLoading, webView and mUploadData.
     */
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * State saved while a custom view is shown so that onHideCustomView can restore the window
         * as it was.
         */
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Q1Activity.SDKLogger.d("Loading progress: " + newProgress);


            // The overlay is hidden at 100 percent and nothing shows it again, so later loads in
            // the same screen run without it.
            if (newProgress == 100) {
                //加载完成隐藏加载ui
                if (rlLoading != null && rlLoading.getVisibility() == View.VISIBLE) {
                    rlLoading.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A temporary WebView is handed to the platform for the new window; the first URL it is
         * asked to load through shouldOverrideUrlLoading is loaded in the main webView instead,
         * and the temporary view is destroyed. Returning true reports that the window was created.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // 创建一个新的WebView来接收新窗口的内容
            WebView newWebView = new WebView(view.getContext());
            newWebView.getSettings().setJavaScriptEnabled(true);
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    webView.loadUrl(url); // 让主WebView加载目标URL
                    newWebView.destroy();         // 销毁临时WebView
                    return true;
                }
            });

            // 将新的WebView挂载到原WebView上
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster bitmap is returned only while a custom view is showing; otherwise null is
            // returned.
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Undoes onShowCustomView in order: removes the view, restores UI visibility and
         * orientation, then tells the WebView through the saved callback that the view is hidden.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // When a custom view is already showing, this call hides it and does not show the new
            // one.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // The current UI visibility and orientation are saved before they are changed, so
            // onHideCustomView can restore them.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            getWindow().getDecorView().setSystemUiVisibility(3846);
            setRequestedOrientation(4);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebview, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Keeps the callback; returning true promises the WebView an answer later, which
            // onActivityResult gives. When no app can handle the chooser, the callback is cleared
            // and false is returned.
            super.onShowFileChooser(mWebview, filePathCallback, fileChooserParams);
            mUploadData = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(Intent.createChooser(intent, "请选择"), FILE_CHOOSER_RESULT_CODE);
                return true;
            } catch (ActivityNotFoundException e) {
                mUploadData = null;
                return false;
            }
        }

    }

    @Override
    public void finish() {
        // Runs on every close path: the close button, the bridge handlers, the back gesture and
        // the back key.
        if (webView != null) {
            //webview destroy 之前先从父布局中移除 防止出现父View中还有子View，子View却被回收了
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            // History and cache are cleared and the view is destroyed after it has been removed
            // from its parent, and the static callback is told of the close before super.finish.
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
        }
        if (callback != null) {
            callback.onClose();
        }
        super.finish();
    }

    /**
     * Bridge client that also tracks the current URL, signals each page load to script and handles
     * renderer loss.
     */
    class MyWebViewClient extends WVJBWebViewClient {

        public MyWebViewClient(WebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            SDKLogger.d("加载完成 url::" + url);
            // 页面加载完成后通知 JS 桥接已挂载
            webViewClient.callHandler("bridgeMounted", new WVJBHandler() {
                @Override
                public void request(Object data, WVJBWebViewClient.WVJBResponseCallback callback) {
                    callback.callback(data);
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 记录当前的网页地址，供刷新使用
            if (url.startsWith("http://") || url.startsWith("https://")) {
                mUrl = url;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // 检查渲染进程是否因为崩溃而终止
            if (detail.didCrash()) {
                SDKLogger.e("WebView渲染进程崩溃");
            }
            // 返回true表示已经处理了渲染进程的终止
            return true;
        }
    }

    /**
     * Returns true when there is no callback, which tells the caller to skip its reply.
     */
    private boolean checkCallback(WVJBWebViewClient.WVJBResponseCallback callback) {
        if (callback == null) {
            SDKLogger.d("callback is null");
            return true;
        }
        return false;
    }

    /**
     * Reads "eventName" from a JSONObject; a missing key throws JSONException, and a
     * non-JSONObject input throws a cast exception caught by the second catch. Every failure falls
     * through to the warning and returns "".
     */
    private String getEventName(Object data) {
        if (data != null) {

            SDKLogger.i("WebView模块triggerNativeEvent data = " + data);

            try {
                JSONObject jsonObject = (JSONObject) data;
                return jsonObject.getString("eventName");
            } catch (JSONException e) {
                SDKLogger.e("WebView模块triggerNativeEvent " +
                        "解析JSON失败, msg = " + e.getMessage());
            } catch (Exception e) {
                SDKLogger.e("WebView模块triggerNativeEvent " +
                        "JSON格式强转异常, msg = " + e.getMessage());
            }
        }
        SDKLogger.w("WebView模块triggerNativeEvent data is null. ");
        return "";
    }

    /**
     * 取消回调
     */
    private void onCancel() {
        //取消是支持对webview打点 其他情况不支持
        if (TextUtils.equals(webType, "feedback")) {
            // A "feedback" page tracks a cancel, a "webPage" page tracks a failure, and any other
            // or null webType tracks nothing.
            SDKReporterUtils.track(EventEnums.feedbackCancel, FunctionConstants.PAY, PlatformConstants.GOOGLE, getTag());
        }
        if (TextUtils.equals(webType, "webPage")) {
            SDKReporterUtils.track(EventEnums.feedbackFail, FunctionConstants.PAY, PlatformConstants.GOOGLE, getTag());
        }
    }

    /**
     * Only tracks the cancel; the back key then takes the Activity's default handling rather than
     * stepping back through web history.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onCancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the static callback before starting the screen; showTitle then defaults to true and
     * webType is null.
     */
    public static void launch(Activity activity, String url, WebViewCallback c) {
        Intent intent = new Intent(activity, H5WebViewActivity.class);
        intent.putExtra("url", url);
        callback = c;
        activity.startActivity(intent);
    }


    /**
     * Full form that also sets title visibility and the webType used by onCancel tracking.
     */
    public static void launch(Activity activity, String url, boolean showTitle, String webType, WebViewCallback c) {
        Intent intent = new Intent(activity, H5WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("webType", webType);
        callback = c;
        activity.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // When no chooser is pending, this early return also skips forwarding the result to
            // the share module below.
            if (null == mUploadData) return;
            // parseResult gives null for a cancelled chooser, and passing null tells the WebView
            // the chooser ended with nothing selected; clearing the field lets the next chooser
            // start with no leftover state.
            Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
            mUploadData.onReceiveValue(results);
            mUploadData = null;
        }

        // Every result, including chooser results, is forwarded to the share module when it
        // exists, so a share started by "FBShareUrl" can finish.
        ShareFunSDKModule module = (ShareFunSDKModule) QModuleApi.getModule("/share/Server");
        if (module != null) {
            module.onActivityResult(requestCode, resultCode, intent);
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to fullscreen and portrait switches it back to
        // non-fullscreen; other orientations leave the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {//横屏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {//竖屏
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            }
            default:
                break;
        }
    }

}
