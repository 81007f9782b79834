/*
 * Collects analysis parameters in a static map and fans each analysis event out to every
 * registered analysis SDK. commitEventGLThread packs the event ordinal and a copy of the
 * parameters into a Message and sends it to SDKCenter.analysisSDK(). That SDK's handleMessage
 * passes the Bundle to commitEventMainThread, which decodes the type and calls onCommitEvent on
 * each entry of SDKCenter.allAnalysis(). onCommitEvent is empty in this class.
 */
package com.ok.unitysdk;

import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameAnalysisSDK extends ISDK {
    public static final String Name = "GameAnalysisSDK";

    /**
     * Sex values are strings because the parameter map holds only strings.
     */
    public static final String SexMale = "1";
    public static final String SexFemale = "2";
    public static final String SexUnknown = "0";

    public static final String ParamOpenID = "ParamOpenID";
    public static final String ParamSex = "ParamSex";
    public static final String ParamPhoneNum = "ParamPhoneNum";
    public static final String ParamRoleName = "ParamRoleName";
    public static final String ParamRoleLV = "ParamRoleLV";
    public static final String ParamRegisterMethod = "ParamRegisterMethod";
    public static final String ParamGUID = "ParamGUID";
    public static final String ParamServerID = "ParamServerID";
    public static final String ParamServerName = "ParamServerName";

    public static final String ParamCity = "ParamCity";

    // ads
    public static final String ParamADPlacement = "ParamADPlacement";
    public static final String ParamADSDK = "ParamADSDK";

    public static final String ActionId = "ActionId";

    public static final String ParamTutorialID = "ParamTutorialID";
    public static final String ParamTutorialRes = "ParamTutorialRes";

    public static final String ParamLevel = "ParamLevel";
    public static final String ParamRes = "ParamRes";
    public static final String ParamIsMultiple = "ParamIsMultiple";
    public static final String ParamGold = "ParamGold";
    /**
     * ParamCustom's key text is "ParamType", so its value travels in bundles under that key.
     */
    public static final String ParamCustom = "ParamType";
    public static final String ParamScore = "ParamScore";
    public static final String ParamLevelTime = "ParamLevelTime";

    private static final int TrackEventCommit = 1;

    /**
     * Shared by all instances; setOtherInfo ignores null keys and values and moves an updated key
     * to the end of the iteration order.
     */
    private static HashMap<String, String> mAnalysisInfo = new LinkedHashMap<String, String>();

    public static String getOtherInfo(String key) {
        String value = mAnalysisInfo.get(key);
        if (value == null) value = "";
        return value;
    }

    public static void setOtherInfo(String key, String val) {
        if (key == null || val == null) return;
        mAnalysisInfo.remove(key);
        mAnalysisInfo.put(key, val);
    }

    /**
     * Crosses the message as ordinal(), so inserting or reordering constants changes what each
     * integer means between sender and receiver; for example, RewardADLoaded is 12.
     */
    public enum AnalysisType {
        OpenLoading, OpenMain, CompletedRegistration, LoginSuccess, // 登陆
        LevelStart, LevelRestart, LevelEnd, LevelTip, EndlessLevelStart, EndlessLevelEnd, // 关卡

        LevelSkip, LevelGetReward,
        // ADS
        RewardADLoaded, RewardADPlayStart, RewardADClick, RewardADPlayEnd, InterstitialLoaded, InterstitialPlayStart, InterstitialClick, InterstitialPlayEnd, BannerLoaded, BannerPlayStart, BannerClick,

        CompletedTutorial, // 完成教程

        ActionEvent, // 行为
        Exit,

        Custom
        // 自定义
    }

    /**
     * Returns early, without building a Bundle, when no analysis SDK is registered. The parameters
     * are copied now, so later setOtherInfo calls don't alter this event.
     */
    public static void commitEventGLThread(int type) {
        if (SDKCenter.allAnalysis().isEmpty()) return;

        Message msg = Message.obtain();
        msg.what = TrackEventCommit;
        Bundle bundle = new Bundle();
        bundle.putInt("analysis_type", type);

        for (Map.Entry<String, String> entry : mAnalysisInfo.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        msg.setData(bundle);
        SDKCenter.analysisSDK().sendMessage(msg);
    }

    public static void commitEventMainThread(Bundle param) {
        // An int outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException; a missing
        // key reads as 0, which is OpenLoading.
        AnalysisType type = AnalysisType.values()[param.getInt("analysis_type")];
        // Each registered value is cast to GameAnalysisSDK, so any other ISDK type would throw
        // ClassCastException; all receivers share the same Bundle.
        for (Map.Entry<String, ISDK> entry : SDKCenter.allAnalysis().entrySet()) {
            ((GameAnalysisSDK) entry.getValue()).onCommitEvent(type, param);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (TrackEventCommit == msg.what) {
            commitEventMainThread(msg.getData());
        }
    }

    /**
     * True only for null or ""; a whitespace-only string returns false.
     */
    public boolean isNullOrEmpty(String str) {
        if (str == null) return true;
        return str.equals("");
    }

    protected void onCommitEvent(AnalysisType type, Bundle param) {
    }
}
