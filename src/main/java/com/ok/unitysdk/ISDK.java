/*
 * Base for each SDK adapter. It is a Handler, so subclasses can post work to themselves and handle
 * it in handleMessage. Its Activity-lifecycle hooks do nothing by default and are meant to be
 * overridden. getGameActivity returns the game Activity held by SDKCenter. The static dealDiffInfo
 * computes how a string map has changed since it was last cached.
 */
package com.ok.unitysdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ISDK extends Handler {
    //////////////////////////public 可访问的成员
    public boolean isDebug = false;
    /////////////////////////////视图public访问的接口

    /**
     * 获取游戏activity
     */
    public Activity getGameActivity() {
        return SDKCenter.getsGameActivity();
    }

    /**
     * Receives messages sent with sendMessage on the Looper this Handler is bound to. The default
     * ignores them.
     */
    public void handleMessage(Message msg) {
    }

    /////////////////////////////activity life cycle
    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onDestroy(Activity activity) {

    }

    public void onSaveInstanceState(Bundle outState, Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState, Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void clear() {
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
    }

    public void onNewIntent(Intent data) {
    }

    public void onRestart(Activity activity) {
    }

    public void finish(Activity activity) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity){

    }

    public void onWindowFocusChanged(boolean hasWindowFocus, Activity activity){

    }

    /**
     * Fills diffMap with the changes between srcMap and cacheMap, then updates cacheMap to match
     * srcMap. Keys that disappeared are reported with the string "null". Example: cache {a=1,b=2}
     * and src {a=1,b=3,c=4} give diff {b=3,c=4}; a later call with src {a=1} gives diff
     * {b=null,c=null}.
     */
    public static void dealDiffInfo(HashMap<String, String> srcMap, HashMap<String, String> cacheMap, HashMap<String, String> diffMap){
        diffMap.clear();
        // iterate over a copy because cacheMap is modified inside the loop
        for (Map.Entry<String, String> entry: new LinkedHashMap<String, String>(cacheMap).entrySet()){
            String key = entry.getKey();
            String oldValue = entry.getValue();

            if (!srcMap.containsKey(key)){
                cacheMap.remove(key);
                diffMap.put(key, "null");
                continue;
            }
            String newValue = srcMap.get(key);
            if (newValue.equals(oldValue)){
                continue;
            }
            // Removing before putting moves the key to the end when cacheMap is a LinkedHashMap,
            // as PurchaseSDK passes.
            cacheMap.remove(key);
            cacheMap.put(key , newValue);
            diffMap.put(key , newValue);
        }

        // Adds keys that are new in srcMap; keys kept or updated by the first loop are already
        // cached and skipped.
        for (Map.Entry<String, String> entry: srcMap.entrySet()){
            if (cacheMap.containsKey(entry.getKey())){
                continue;
            }
            cacheMap.put(entry.getKey(), entry.getValue());
            diffMap.put(entry.getKey(), entry.getValue());
        }
    }
	
}
