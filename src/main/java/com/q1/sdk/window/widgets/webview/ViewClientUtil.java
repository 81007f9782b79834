/*
 * Decides whether a non-web link from a page goes to another app. The URL becomes an intent
 * limited to browsable targets and is started if some activity resolves it. Otherwise the
 * package's store page is tried, and a false result leaves the link to the web view.
 */
package com.q1.sdk.window.widgets.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.q1.sdk.common.constants.Q1Object;

import java.net.URISyntaxException;

/**
 * Links a web page opens that are not http(s): an app that handles the link is started (an
 * "intent://" link's own intent, or its package's store page when the app is missing).
 */
public class ViewClientUtil extends Q1Object.Q1JsWebObject {

    /**
     * @return true when an app was started for the link, false to leave it to the web view
     */
    public static Boolean handleIntent(Activity activity, WebView view, String url) {
        Intent intent;
        try {
            intent = url.startsWith("intent://")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            SDKLogger.w("ViewClientUtil: bad link " + url);
            return false;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector stops the link from naming a specific activity, so
        // resolution goes only through action, data and the browsable category.
        intent.setComponent(null);
        intent.setSelector(null);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return true;
        }
        String pkg = intent.getPackage();
        if (!TextUtils.isEmpty(pkg)) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            if (store.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(store);
                return true;
            }
        }
        SDKLogger.w("ViewClientUtil: no app for " + url + " in " + view.getUrl());
        return false;
    }
}
