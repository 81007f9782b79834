/*
 * Computes MD5 signatures over fixed report fields joined by underscores, with a log key appended
 * as the last part. sign covers the start-log fields and signRoleParams covers the login fields.
 * Both take the key from getLogKey, which depends on the configured API version.
 */
package com.q1.common.reporter.utils;

import android.text.TextUtils;

import com.q1.common.reporter.ReportRepository;
import com.q1.common.util.DigestUtils;

import java.util.Map;

/**
 *  上报签名
 */
public class ReportSignUtils {

    /**
     * 签名
     * @param paramsMap 参数集合
     * @return md5
     */
    public static String sign(Map<String, Object> paramsMap) {

        String logKey = getLogKey();

        // TextUtils.join appends each element's string form, so a key missing from the map is
        // signed as "null". Example: PID 7 followed by APPID 3 starts the string "7_3_".
        return DigestUtils.getMD5(TextUtils.join("_", new Object[]{
                paramsMap.get("PID"),
                paramsMap.get("APPID"),
                paramsMap.get("OS"),
                paramsMap.get("MOD"),
                paramsMap.get("VER"),
                paramsMap.get("MAC"),
                paramsMap.get("UUID"),
                paramsMap.get("RADID"),
                paramsMap.get("RSID"),

                paramsMap.get("StartTime"),
                logKey
        }));
    }



    /**
     * APPLoginLog签名参数
     *
     * @param paramsMap 参数集合
     * @return md5
     */
    public static String signRoleParams(Map<String, Object> paramsMap) {
        String logKey = getLogKey();

        // Same scheme as sign but over the login fields, so a start map signed here gives a
        // different digest.
        return DigestUtils.getMD5(TextUtils.join("_", new Object[]{

                paramsMap.get("APPID"),
                paramsMap.get("MAC"),
                paramsMap.get("UUID"),
                paramsMap.get("RADID"),
                paramsMap.get("RSID"),


                paramsMap.get("LoginTime"),
                paramsMap.get("ServerID"),
                logKey
        }));
    }

    /**
     * 获取签名 key
     * @return key
     */
    private static String getLogKey() {

        int apiVersion = ReportRepository.getInstance().getConfig().getApiVersion();
        String appKey = ReportRepository.getInstance().getConfig().getAppKey();
        String pid = ReportRepository.getInstance().getConfig().getPid();


        // Version 1 uses the bare app log key. Version 2 appends appKey and then pid: key K,
        // appKey "a" and pid "9" give "Ka9". Any other version throws.
        switch (apiVersion){
            case 1:
                return RouterUtils.appLogKey();

            case 2://V2版本签名
                // Only version 2 needs appKey and pid; version 1 ignores them even when they are
                // empty.
                if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(pid)){
                    throw new RuntimeException("V2版本API上报涉及到 APPKEY 和 PID 参数，请在初始化时进行配置");
                }

                return RouterUtils.appLogKey() + appKey + pid;

            default:
                throw new RuntimeException("reportSync(),上报失败, apiVersion 类型设置错误, 请SDK开发者自检！！！");

        }

    }
}
