/*
 * Shows one web page in an activity started through launch, which passes the URL and the close and
 * loading options as intent extras and keeps the close callback in a static field. onCreate reads
 * the extras, sets up the WebView and its clients, and loads the URL with the session header; the
 * optional loading dialog comes down when a page finishes or on back. Non-web links go to
 * ViewClientUtil, downloads to an outside viewer, and file picks run from MyWebChromeClient
 * through onActivityResult. finish detaches and destroys the WebView, then notifies the callback.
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
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.window.OnBackInvokedCallback;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.view.Q1Activity;
import com.q1.sdk.window.R;
import com.q1.sdk.window.callback.WebViewCallback;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

import java.util.HashMap;

public class WebActivity extends Q1Activity {
    WebView mWebView;
    private ValueCallback<Uri> uploadData;
    /**
     * Pending answer for the page's file input; set in onShowFileChooser, then answered and
     * cleared in onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadData;
    private final int FILE_CHOOSER_RESULT_CODE = 50004;
    private String mUrl;
    private boolean mCloseable;
    private boolean mLoadable;

    /**
     * Static, so one callback is shared by every instance; each launch replaces it, and the latest
     * one is told of every finish.
     */
    private static WebViewCallback callback;

    public static Q1Tag[] getTag() {
        return new Q1Tag[]{
                Q1Tag.Q1_JS_BRIDGE,
                Q1Tag.Q1_UI
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 33 the back gesture goes to this dispatcher callback at priority 0, which drops
        // the loading dialog and finishes the activity.
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                0,
                new OnBackInvokedCallback() {
                    @Override
                    public void onBackInvoked() {
                        UIManager.getInstance().release(CommonUIWindow.LoadingDialog);
                        finish();
                    }
                }
            );
        }

        // Keeps the keyboard hidden on start and resizes the window when it opens, so the page
        // shrinks instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.q1_sdk_activity_web);
        // From API 35 the window can draw under the system bars, so the root view is padded by
        // their insets; returning the insets unchanged leaves them for child views, and the light
        // status bar setting gives dark bar icons.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView().getRootView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                    return insets;
                }
            });
            WindowInsetsControllerCompat windowInsetsControllerCompat = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
            windowInsetsControllerCompat.setAppearanceLightStatusBars(true);
        }
        mWebView = findViewById(R.id.web_content);
        View ivClose = findViewById(R.id.iv_close);
        // initData must run before initWebView, which loads mUrl, and before the mCloseable check
        // below; with no intent the fields keep their defaults, a null URL and both flags false.
        initData();
        initWebView();
        if (mCloseable) {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            ivClose.setVisibility(View.GONE);
        }
        // The dialog goes up after loading has started and comes down in onPageFinished.
        if (mLoadable) UIManager.getInstance().show(CommonUIWindow.LoadingDialog);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mUrl = intent.getStringExtra("url");
        mCloseable = intent.getBooleanExtra("closeable", true);
        mLoadable = intent.getBooleanExtra("loadable", false);
    }

    private void initWebView() {
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setUseWideViewPort(true);
        //不保持密码
        mWebView.getSettings().setSavePassword(false);
        // Each request's agent string carries ";Q1SDK/" and the package name after the stock agent
        // text.
        String ua = mWebView.getSettings().getUserAgentString() + ";Q1SDK/" + getPackageName();
        mWebView.getSettings().setUserAgentString(ua);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setDatabaseEnabled(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        HashMap<String, String> map = new HashMap<>();
        // The session header goes only with this first loadUrl request; later navigations inside
        // the page are sent without it.
        map.put("q1-passport-session", UserSpUtils.getSession());
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps http and https in this WebView; other schemes go to
                // ViewClientUtil.handleIntent, and if it declines, the default result lets the
                // WebView handle the URL itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Boolean handle = ViewClientUtil.handleIntent(WebActivity.this, view, url);
                if (handle) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                UIManager.getInstance().release(CommonUIWindow.LoadingDialog);
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads open in whatever outside app handles the URL; if none does,
                // handleCatch gets a null package and shows the error text as a toast.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    handleCatch(e, null);
                }
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.loadUrl(mUrl, map);
    }

    private void handleIntent(String url) {

        Intent intent = null;
        String fallbackPackage = null;
        try {
            if (url.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                fallbackPackage = intent.getPackage();
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            this.startActivity(intent);
        } catch (Exception e) {
            handleCatch(e, fallbackPackage);
        }
    }

    private void handleCatch(Exception e, String fallbackPackage) {
        if (!TextUtils.isEmpty(fallbackPackage)) {
            toGooglePaly(fallbackPackage);
            return;
        }
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Tries the store app's market scheme first and falls back to the store's web page in a
     * browser when no app takes it.
     */
    private void toGooglePaly(String fallbackPackage) {
        try {
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fallbackPackage));
            startActivity(playStoreIntent);
        } catch (ActivityNotFoundException ex) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + fallbackPackage));
            startActivity(webIntent);
        }
    }

    /**
     * The callback is stored before the activity starts, so it is in place by the time finish
     * runs.
     */
    public static void launch(Activity activity, String url, boolean closeable, boolean loadable, WebViewCallback cb) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("closeable", closeable);
        intent.putExtra("loadable", loadable);
        callback = cb;
        activity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIManager.getInstance().release(CommonUIWindow.LoadingDialog);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * parseResult turns the result into the picked URIs, or null when cancelled; other request
     * codes are ignored, and the callback is cleared after one answer so it is answered only once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKLogger.d("requestCode'" + FILE_CHOOSER_RESULT_CODE + ",mUploadData:" + mUploadData);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null != mUploadData) {
                mUploadData.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                mUploadData = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches to full screen and portrait switches back, clearing the opposite flag
        // first so the two are never set together.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // 横向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // 竖向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    @Override
    public void finish() {
        if (mWebView != null) {
            // The WebView is taken out of its parent before destroy, and clearCache(true) also
            // removes disk files.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        // Runs on every finish path, including the close button and the back gesture.
        if (callback != null) callback.onClose();
        super.finish();
    }



    /**
     * Shows page full-screen content, such as video, as a view laid over the whole decor view and
     * restores the earlier UI flags and requested orientation when it ends; it also starts the
     * file picker.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyWebChromeClient() {
        }

        /**
         * Returns null when no full-screen view is showing, else a bitmap from a fixed resource
         * id.
         */
        public Bitmap getDefaultVideoPoster() {
            if (mCustomView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Undoes onShowCustomView in reverse order and expects a view to be showing, since it
         * calls the saved callback.
         */
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            WebActivity.this.setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A second show request while one is up only hides the current view; the new one is
            // not shown.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // Saves the UI flags and orientation before changing them, so onHideCustomView can
            // restore them.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = WebActivity.this.getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            getWindow().getDecorView().setSystemUiVisibility(3846);
            WebActivity.this.setRequestedOrientation(4);
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            super.onShowFileChooser(mWebView, filePathCallback, fileChooserParams);
            // Keeps the callback for onActivityResult; if no picker app exists it is dropped and
            // false is returned, else true.
            mUploadData = filePathCallback;
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(Intent.createChooser(intent, "请选择"), FILE_CHOOSER_RESULT_CODE);
            } catch (ActivityNotFoundException e) {
                mUploadData = null;
                return false;
            }
            return true;
        }
    }

}
