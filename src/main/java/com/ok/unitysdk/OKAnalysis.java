/*
 * Forwards game-analysis events to the OKDataGA singleton. loadAppkeyFromPKG must run before
 * onCreate, because onCreate passes appkey to OKDataGA.init; without it, appkey is still null.
 * onDestroy clears OKDataGA after the base hook. Each event type maps to one OKDataGA event type.
 * Its fields come from the extras Bundle and are staged with addData, then sent with commit.
 */
package com.ok.unitysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.JsonReader;

import com.ok.unitycore.analysis.OKDataGA;
import com.ok.unitycore.analysis.OKDataGAType;
import com.ok.unitycore.core.OKSDK;

import java.io.InputStreamReader;

public class OKAnalysis extends GameAnalysisSDK {

    /**
     * Null until loadAppkeyFromPKG sets it; becomes "" when the config cannot be read.
     */
    public String appkey;
    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        super.onCreate(savedInstanceState, activity);
        OKDataGA.getInstance().init(activity, appkey);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        OKDataGA.getInstance().clear();
    }

    /**
     * Reads the asset gameconfig.json as a top-level JSON object, keeps the string under "gameKey"
     * and skips every other value. For {"gameKey":"abc","ver":2} appkey becomes "abc", and with a
     * repeated key the last one wins. A missing file, malformed JSON or a non-string gameKey is
     * printed and not thrown. In that case appkey keeps whatever gameKey was read before the
     * failure, or "".
     */
    public void loadAppkeyFromPKG(Context context){
        String gamekey = "";
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(context.getResources().getAssets().open("gameconfig.json"));
            JsonReader reader = new JsonReader(inputStreamReader);
            reader.beginObject();
            String name;
            while (reader.hasNext()) {
                name = reader.nextName();
                if (name.equals("gameKey")) {
                    gamekey = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        }catch (Exception e){
            e.printStackTrace();
        }
        appkey = gamekey;
        OKSDK.log("loadAppkeyFromPKG: %s", gamekey);
    }

    /**
     * Every field read from extrasInfo defaults to "", so a missing parameter is sent as an empty
     * string rather than left out. extrasInfo must be non-null for every handled type except
     * OpenLoading.
     */
    @Override
    protected void onCommitEvent(final GameAnalysisSDK.AnalysisType eventType, Bundle extrasInfo){
        super.onCommitEvent(eventType, extrasInfo);
        OKDataGA export = OKDataGA.getInstance();
        switch (eventType){
            case OpenLoading:{
                export.commit(OKDataGAType.OpenLoading);
            } break;
            case OpenMain:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.OpenMain);
            } break;
            case LoginSuccess:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.addData("level", extrasInfo.getString("ParamLevel", ""));
                export.addData("gold", extrasInfo.getString("ParamGold", ""));
                export.commit(OKDataGAType.LoginSuccess);
            } break;
            case LevelStart:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.addData("level", extrasInfo.getString("ParamLevel", ""));
                export.commit(OKDataGAType.LevelStart);
            } break;
            // A restart is reported as two events: first a LevelEnd with res fixed to "0" (a loss)
            // for the abandoned attempt, then a new LevelStart for the same level. openid and
            // level are added again for the second event.
            case LevelRestart:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.addData("level", extrasInfo.getString("ParamLevel", ""));
                export.addData("res", "0");//固定输入为输
                export.addData("levelDuration", extrasInfo.getString("ParamLevelTime", ""));
                export.commit(OKDataGAType.LevelEnd);

                //as soon as commit level start
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.addData("level", extrasInfo.getString("ParamLevel", ""));
                export.commit(OKDataGAType.LevelStart);
            } break;
            case LevelEnd:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.addData("level", extrasInfo.getString("ParamLevel", ""));
                // Unlike LevelRestart, the result here comes from the caller's ParamRes.
                export.addData("res", extrasInfo.getString("ParamRes", ""));
                export.addData("levelDuration", extrasInfo.getString("ParamLevelTime", ""));
                export.commit(OKDataGAType.LevelEnd);
            } break;
            case LevelTip:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.addData("level", extrasInfo.getString("ParamLevel", ""));
                export.addData("levelDuration", extrasInfo.getString("ParamLevelTime", ""));
                export.commit(OKDataGAType.LevelTip);
            } break;
            case LevelSkip:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.addData("level", extrasInfo.getString("ParamLevel", ""));
                export.addData("levelDuration", extrasInfo.getString("ParamLevelTime", ""));
                export.commit(OKDataGAType.LevelSkip);
            } break;
            case LevelGetReward:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.addData("level", extrasInfo.getString("ParamLevel", ""));
                export.addData("isMultiple", extrasInfo.getString("ParamIsMultiple", ""));
                export.commit(OKDataGAType.LevelGetReward);
            } break;
            case RewardADLoaded:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.RewardADLoaded);
            } break;
            case RewardADPlayStart:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.RewardADPlayStart);
            } break;
            case RewardADClick:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.RewardADClick);
            } break;
            case RewardADPlayEnd:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.RewardADPlayEnd);
            } break;
            // The Interstitial and Banner event names map onto OKDataGA's InterstitialAD and
            // BannerAD types.
            case InterstitialLoaded:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.InterstitialADLoaded);
            } break;
            case InterstitialPlayStart:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.InterstitialADPlayStart);
            } break;
            case InterstitialClick:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.InterstitialADClick);
            } break;
            case InterstitialPlayEnd:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.InterstitialADPlayEnd);
            } break;
            case BannerLoaded:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.BannerADLoaded);
            } break;
            case BannerClick:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.BannerADClick);
            } break;
            case BannerPlayStart:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.BannerADPlayStart);
            } break;
            // These keys have no "Param" prefix except Param1 to Param3, so callers must use
            // exactly ActionId, Param1, Param2 and Param3.
            case ActionEvent:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.addData("actionId", extrasInfo.getString("ActionId", ""));
                export.addData("param1", extrasInfo.getString("Param1", ""));
                export.addData("param2", extrasInfo.getString("Param2", ""));
                export.addData("param3", extrasInfo.getString("Param3", ""));
                export.commit(OKDataGAType.ActionEvent);
            } break;
            case Exit:{
                export.addData("openid", extrasInfo.getString("ParamOpenID", ""));
                export.commit(OKDataGAType.Exit);
            } break;

            // Any other event type is ignored and nothing is committed.
            default:{
                ;
            } break;
        }
    }
}
