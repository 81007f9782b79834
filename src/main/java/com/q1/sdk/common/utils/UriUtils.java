/*
 * Converts strings to Uri and Intent objects, and compares URLs by their path alone. The
 * converters log a warning and return null when input is empty or cannot be parsed. isSameApi
 * compares the paths that getUrlPath extracts, after dropping one leading slash from each.
 */
package com.q1.sdk.common.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.q1.sdk.common.constants.Q1Object;

import java.net.URI;
import java.net.URISyntaxException;

public class UriUtils extends Q1Object.Q1UtilsObject {

    public static Uri string2Uri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        try {
            return Uri.parse(uri);
        } catch (Exception e) {
            SDKLogger.w("UriUtils.string2Uri, 转换错误：" + uri);
        }

        return null;
    }

    public static Intent uir2Intent(Uri uri, int flag) {
        if (null ==uri) {
            return null;
        }

        try {
            // The flag goes to Intent.parseUri, for example Intent.URI_INTENT_SCHEME for an
            // "intent:" string.
            return Intent.parseUri(uri.toString(), flag);
        } catch (URISyntaxException e) {
            SDKLogger.w("UriUtils.uir2Intent, 转换错误：" + uri.toString());
        }

        return null;
    }

    public static boolean isSameApi(String url1, String url2) {

        String path1 = getUrlPath(url1);
        String path2 = getUrlPath(url2);

        if(!TextUtils.isEmpty(path1) && !TextUtils.isEmpty(path2)){
            path1 = path1.startsWith("/") ? path1.substring(1) : path1;
            path2 = path2.startsWith("/") ? path2.substring(1) : path2;
            return path1.equals(path2);
        }

        return false;
    }

    public static String getUrlPath(String url){
        try {
            url = !TextUtils.isEmpty(url) && url.contains("?") ? url.split("\\?", 2)[0] : url;

            URI uri = new URI(url);

            return uri.getPath();
        }catch (Exception e){
            SDKLogger.w("getUrlPath error: " + e.getMessage());
            // A null url also ends here, because new URI(null) throws, and it yields "".
            return "";
        }
    }

}
