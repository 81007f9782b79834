/*
 * Applies a loaded ConfigBean to the rest of the SDK: it sets the block checker's period and frame
 * count, adds event and parameter names to their blacklists, and stores each custom Key/Value pair
 * both as base report data and in MMKV storage. LogRepository calls setConfigBean when it first
 * caches a config, and nothing here clears blacklist entries added earlier.
 */
package com.q1.sdk.apm.config;

import com.q1.sdk.apm.block.BlockChecker;
import com.q1.sdk.apm.core.LogRepository;
import com.q1.sdk.apm.log.ApmTag;
import com.q1.sdk.apm.log.LogUtils;
import com.q1.sdk.apm.report.EventListManager;
import com.q1.sdk.apm.report.PropertiesManager;
import com.q1.sdk.apm.report.ReportDataManager;
import com.q1.sdk.apm.utils.MmkvUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfig {

    public static ConfigBean getConfigBean() {
        return LogRepository.getInstance().getLogConfig();
    }


    public static void setConfigBean(ConfigBean config) {
        if (config == null) {
            return;
        }
        // Clamps the rate before the frame count is derived, and the clamp is written back into
        // the caller's bean.
        if (config.blockedFps > 5) {
            config.blockedFps = 5;
        }
        BlockChecker.BlockCheckConfig.setPeriod(config.blockedIntervalValue);
        // The interval is divided by 1000, so it is read as milliseconds; e.g. 2000 and 5 give 10
        // frames, while 1500 and 3 give 4.5, truncated to 4.
        int frameCount = (int) (config.blockedIntervalValue / 1000f * config.blockedFps);
        LogUtils.d(ApmTag.Q1_APM, "获取到配置：frameCount = " + frameCount + ", blockedIntervalValue: " + config.blockedIntervalValue + ", blockedFps: " + config.blockedFps);
        BlockChecker.BlockCheckConfig.setFrameCount(frameCount);

        //屏蔽上报的事件
        if (config.reportBlackList != null) {
            String st;
            for (int i = 0; i < config.reportBlackList.size(); i++) {
                st = config.reportBlackList.get(i);
                EventListManager.getInstance().addToBlackList(st);
            }
        }

        //屏蔽指定参数
        if (config.paramsBlackList != null) {
            String params;
            for (int i = 0; i < config.paramsBlackList.size(); i++) {
                params = config.paramsBlackList.get(i);
                PropertiesManager.getInstance().addToBlackList(params);
            }
        }
        try {
            //自定义参数
            if (config.customParams != null) {
                // A malformed array or a non-object element throws and skips the remaining
                // entries, but pairs already stored stay; a missing Key or Value becomes an empty
                // string through optString.
                JSONArray jsonArray = new JSONArray(config.customParams);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String key = jsonObject.optString("Key");
                    String value = jsonObject.optString("Value");
                    ReportDataManager.getInstance().putBaseData(key, value);
                    //存入mmkv
                    MmkvUtils.getInstance().put(key, value);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
