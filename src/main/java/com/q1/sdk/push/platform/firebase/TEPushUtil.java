/*
 * Handles pushes that carry a te_extras JSON payload. trackAppOpenNotification reports a
 * te_ops_push_click event with the payload's #ops_receipt_properties, and handleTEPushAction reads
 * ops_loading_type and, for OPEN_URL, opens ops_url in a browser when it is an http or https link.
 * Both parse the string themselves and return after logging when it is empty or parsing gives
 * null.
 */
package com.q1.sdk.push.platform.firebase;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.utils.JSONObjectUtils;
import com.q1.sdk.common.utils.UriUtils;
import com.q1.sdk.report.ParamsHelper;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;

import org.json.JSONObject;

public class TEPushUtil extends Q1Object.Q1PushObject{
    private static final String TAG = "TEPushUtil";

    private static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
    public static void trackAppOpenNotification(String extra) {
        if (TextUtils.isEmpty(extra)) {
            SDKLogger.i(TAG+"trackAppOpenNotification, extras为空");
            return;
        }
        JSONObject jsonObject = JSONObjectUtils.getJSONObject(extra);
        JSONObject outProperties = JSONObjectUtils.getJSONObject();
        if (jsonObject == null || outProperties == null) {
            SDKLogger.i(TAG+"trackAppOpenNotification, jsonObject或properties为空");
            return;
        }

        // opt returns null when the key is missing, which ends tracking here.
        Object obj = jsonObject.opt("#ops_receipt_properties");
        if (obj == null) {
            SDKLogger.i(TAG+"trackAppOpenNotification, obj为空");
            return;
        }
        // The receipt properties may arrive as a JSON string or a nested object: a string is
        // parsed, an object is used as is, and any other type puts null under the key.
        JSONObjectUtils.put(outProperties, "#ops_receipt_properties", obj instanceof String ? JSONObjectUtils.getJSONObject((String) obj) : (obj instanceof JSONObject ? ((JSONObject) obj) : null));

        SDKReporterUtils.track(EventEnums.te_ops_push_click, JSONObjectUtils.jsonToMap(outProperties),getTag());
    }
    public static void handleTEPushAction(Intent intent, String extra) {
        if (TextUtils.isEmpty(extra)) {
            SDKLogger.i(TAG+"handleTEPushAction, extras为空");
            return;
        }

        JSONObject jsonObject = JSONObjectUtils.getJSONObject(extra);
        if (jsonObject == null) {
            SDKLogger.i(TAG+"handleTEPushAction, jsonObject为空");
            return;
        }


        // optString gives an empty string for a missing key, so an absent type is caught by the
        // empty check below.
        String type = jsonObject.optString("ops_loading_type");
        if (TextUtils.isEmpty(type)) {
            SDKLogger.i(TAG+"handleTEPushAction, type为空");
            return;
        }

        if ("OPEN_APP".equals(type)) {
            // 打开应用，无需额外处理
        } else if ("OPEN_URL".equals(type)) {
            // Same rule as FirebaseSDK.getFirebasePushData: only http(s) URLs are opened and
            // reported as pushOpenUrl, and other schemes do nothing.
            String webUrl = jsonObject.optString("ops_url");
            if (!TextUtils.isEmpty(webUrl)) {
                Uri uri = UriUtils.string2Uri(webUrl);
                if (uri != null && isWebUri(uri)) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent1.setData(uri);
                    Q1ContextWrapper.getTopActivity().startActivity(intent1);
                    SDKReporterUtils.track(EventEnums.pushOpenUrl, ParamsHelper.createParams().put("webUrl", webUrl).build(),getTag());
                }
            }
        } else if ("CUSTOMIZED".equals(type)) {
            String customized = jsonObject.optString("ops_customized");
            if (TextUtils.isEmpty(customized)) {
                return;
            }
        }
    }
}
