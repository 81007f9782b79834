/*
 * Exposes the inherited Xposed injection check as a public static call that returns its JSON
 * result.
 */
package com.q1.sdk.apm.utils.xposed;

import android.app.Activity;

import org.json.JSONObject;

public class XposedHookHelper extends XposedHookInfo {
    public static JSONObject checkXposedInjet(Activity activity) {
        return XposedHookInfo.xposedInjet(activity);
    }
}
