/*
 * Gate consulted before every network check; as written it allows any target without inspecting
 * it.
 */
package com.q1.sdk.apm.network.check;

import java.util.HashMap;
import java.util.Map;

public class ExecConditionsChecker {
    private static Map<String, Long> checkRecords = new HashMap<>();

    /**
     * 判断网络检测是否可以执行，当前总是允许执行
     */
     public static boolean isNetCheckExecutable(String url){
         return true;
    }
}
