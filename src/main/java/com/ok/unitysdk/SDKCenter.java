/*
 * Keeps static, process-wide maps of plug-ins by name, plus the engine activity. addSDK files each
 * plug-in in the full map and, by its runtime type, in the analysis and bug-report maps, so one
 * plug-in can sit in both. clear tells every plug-in to clear, then empties everything. The maps
 * are LinkedHashMaps behind a HashMap type, so they iterate in insertion order, which analysisSDK
 * relies on.
 */
package com.ok.unitysdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The engine's registry of its plug-ins: the engine's activity hands itself in, then adds each
 * plug-in it creates under its name; analysis and bug-report plug-ins are also listed by kind.
 */
public class SDKCenter {
    private static Activity sGameActivity = null;
    private static HashMap<String, ISDK> sAllSDK = new LinkedHashMap<String, ISDK>();
    private static HashMap<String, ISDK> sAnalysis = new LinkedHashMap<String, ISDK>();
    private static HashMap<String, ISDK> sBugReport = new LinkedHashMap<String, ISDK>();

    public static void init(Activity gameActivity) {
        sGameActivity = gameActivity;
    }

    /**
     * Drops every plug-in and the activity, as when the engine's activity is destroyed.
     */
    public static void clear() {
        for (ISDK sdk : sAllSDK.values()) {
            // Each plug-in is cleared, in insertion order, before the maps are emptied.
            sdk.clear();
        }
        sAllSDK.clear();
        sAnalysis.clear();
        sBugReport.clear();
        sGameActivity = null;
    }

    public static void addSDK(String name, ISDK sdk) {
        // A name already in use is replaced but keeps its old place in the order. The replaced
        // plug-in is not cleared, and it stays in a kind map that the new one does not join.
        sAllSDK.put(name, sdk);
        if (sdk instanceof GameAnalysisSDK) {
            sAnalysis.put(name, sdk);
        }
        if (sdk instanceof BugReportSDK) {
            sBugReport.put(name, sdk);
        }
    }

    public static ISDK getSDK(String name) {
        return sAllSDK.get(name);
    }

    public static HashMap<String, ISDK> allSDK() {
        // Returns the live map, not a copy, so changes made by callers change the registry.
        return sAllSDK;
    }

    public static Activity getsGameActivity() {
        return sGameActivity;
    }

    public static HashMap<String, ISDK> bugReport() {
        return sBugReport;
    }

    public static HashMap<String, ISDK> allAnalysis() {
        return sAnalysis;
    }

    /**
     * The handler that analysis events are posted to: the first analysis plug-in, whose
     * handleMessage hands each event to all of them. Null while none is added.
     */
    public static ISDK analysisSDK() {
        for (ISDK sdk : sAnalysis.values()) {
            return sdk;
        }
        return null;
    }
}
