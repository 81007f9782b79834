/*
 * Loads ad placement definitions from a JSON asset into four name-keyed maps, and carries ad
 * requests and ad results between the game and an ad backend. Each request method copies the
 * static mADInfo map into a Bundle and queues a Message. handleMessage turns its what code into a
 * call to a protected hook such as playRewardAd, which is empty in this class. Results come back
 * through notifyGameADEvent, which records the SDK name and placement in GameAnalysisSDK, reports
 * the matching analysis event and passes the event ordinal to a native callback. The placement
 * maps exist only after onCreate has run initConfig.
 */
package com.ok.unitysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.ok.unitycore.core.OKSDK;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameADSDK extends ISDK {
    public static final String Name = "GameADSDK";

    public static final String ParamUserID = "ParamUserID";
    public static final String ParamCustomData = "ParamCustomData";

    // for BannerAD
    public static final String ParamBannerDestroy = "ParamBannerDestroy";
    public static final String ParamBannerDir = "ParamBannerDir";

    // for video ad
    public static final String ParamVideoOrientation = "ParamVideoOrientation";
    public static final String ParamVideoInit = "ParamVideoInit";
    public static final String ParamVideoName = "ParamVideoName";

    // for native ad
    public static final String NativeParamBannerHeightDP = "NativeParamBannerHeightDP";

    /**
     * Asset path that initConfig reads once, during onCreate, so it must be set before onCreate
     * runs.
     */
    public String configFileName;

    /**
     * Keyed by each config entry's "name" field, so a repeated name replaces the earlier entry's
     * value.
     */
    private Map<String, BasePlacementItem> mRewardedVideoPlacements;
    private Map<String, BasePlacementItem> mInterstitialPlacements;
    private Map<String, BannerPlacementItem> mBannerPlacements;
    private Map<String, BasePlacementItem> mSplashPlacements;

    /**
     * Message what codes set by the *InGLThread methods and switched on in handleMessage; each
     * must differ from the others.
     */
    private static final int TrackEventRewardAd = 1;
    private static final int TrackEventBanner = 2;
    private static final int TrackEventRemoveBanner = 3;
    private static final int TrackEventInterstitial = 4;
    private static final int TrackEventCustom = 5;

    public static final int MAX_WAIT_AD_LOAD_TIME = 3 * 1000;

    /**
     * Splash placements can be looked up with getPlacement, but notifyGameADEvent neither reports
     * nor forwards Splash events.
     */
    public enum ADType {
        Reward, Interstitial, Banner, Splash
    }

    /**
     * Passed to the native callbacks as ordinal(), so reordering or inserting constants changes
     * the integers the native side receives; for example, Click is 5.
     */
    public static enum ADEvent {
        LoadedSuccess, LoadedFail, PlayStart, PlayFail, PlayEnd, Click, Reward, CallFinish
    }

    /**
     * Sent as an ordinal through onCustomEventInGLThread and decoded with values()[...] in
     * handleMessage; with only Other defined, any int other than 0 throws
     * ArrayIndexOutOfBoundsException there.
     */
    public static enum ECustomEvent {
        Other
    }

    public static enum ADBannerDir {
        Top, Bottom
    }

    /**
     * Request parameters shared by all instances, declared as HashMap but built as LinkedHashMap
     * so iteration follows insertion order; every *InGLThread method copies all of them into its
     * outgoing Bundle.
     */
    private static HashMap<String, String> mADInfo = new LinkedHashMap<String, String>();

    /**
     * Returns "" for an absent key, so a caller cannot tell a missing key from one that was set to
     * an empty string.
     */
    public static String getOtherInfo(String key) {
        String value = mADInfo.get(key);
        if (value == null) value = "";
        return value;

    }

    /**
     * Null keys and values are ignored, so an entry cannot be cleared here. Removing before
     * putting moves an existing key to the end of the LinkedHashMap's iteration order, whereas a
     * plain put would keep its first position.
     */
    public static void setOtherInfo(String key, String val) {
        if (key == null || val == null) return;
        mADInfo.remove(key);
        mADInfo.put(key, val);
    }

    /**
     * Follows the same get and set rules as mADInfo, for a separate set of values that
     * getDiffNativeInfo compares against mCacheNativeInfo.
     */
    private static HashMap<String, String> mNativeInfo = new LinkedHashMap<String, String>();

    public static String getNativeInfo(String key) {
        String value = mNativeInfo.get(key);
        if (value == null) value = "";
        return value;
    }

    public static void setNativeInfo(String key, String val) {
        if (key == null || val == null) return;
        mNativeInfo.remove(key);
        mNativeInfo.put(key, val);
    }

    private static HashMap<String, String> mCacheNativeInfo = new LinkedHashMap<String, String>();
    private static HashMap<String, String> mDiffNativeInfo = new LinkedHashMap<String, String>();

    /**
     * Hands the live, cached and diff maps to dealDiffInfo and returns mDiffNativeInfo itself, so
     * every caller gets the same map object, and the next call may change its contents.
     */
    public static HashMap<String, String> getDiffNativeInfo() {
        dealDiffInfo(mNativeInfo, mCacheNativeInfo, mDiffNativeInfo);
        return mDiffNativeInfo;
    }

    @Override
    public void onCreate(Bundle param, Activity context) {
        super.onCreate(param, context);
        // Runs after super.onCreate, so base setup is finished before placements are parsed; a
        // second onCreate re-reads the file into cleared maps.
        initConfig(context, configFileName);
    }

    /**
     * Creates the four maps on the first call and clears them on later calls, so no placement from
     * an earlier load survives a reload. If the asset can't be read, the maps stay empty.
     */
    private void initConfig(Context ctx, String configName) {
        OKSDK.log("ad config %s", configName);
        if (mRewardedVideoPlacements == null) {
            mRewardedVideoPlacements = new LinkedHashMap<String, BasePlacementItem>();
            mInterstitialPlacements = new LinkedHashMap<String, BasePlacementItem>();
            mBannerPlacements = new LinkedHashMap<String, BannerPlacementItem>();
            mSplashPlacements = new LinkedHashMap<String, BasePlacementItem>();
        } else {
            mRewardedVideoPlacements.clear();
            mInterstitialPlacements.clear();
            mBannerPlacements.clear();
            mSplashPlacements.clear();
        }

        String configStr = getFromAssets(ctx, configName);
        if (configStr != null) {
            try {
                JSONObject top = new JSONObject(configStr);
                // Each top-level key is read as an array before the switch, so even an unknown key
                // must hold an array. A non-array value throws, and the catch below ends the loop
                // but keeps the placements already stored.
                Iterator it = top.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    JSONArray items = top.getJSONArray(key);
                    switch (key) {
                        case "rewarded": {
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = (JSONObject) items.get(i);
                                BasePlacementItem placement = new BasePlacementItem();
                                // getString and getInt throw when a field is missing, which also
                                // stops parsing for all remaining entries and keys.
                                placement.name = item.getString("name");
                                placement.placementId = item.getString("placementId");
                                mRewardedVideoPlacements.put(placement.name, placement);
                            }
                        }
                        break;
                        case "interstitial": {
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = (JSONObject) items.get(i);
                                BasePlacementItem placement = new BasePlacementItem();
                                placement.name = item.getString("name");
                                placement.placementId = item.getString("placementId");
                                mInterstitialPlacements.put(placement.name, placement);
                            }
                        }
                        break;
                        case "banner": {
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = (JSONObject) items.get(i);
                                BannerPlacementItem placement = new BannerPlacementItem();
                                placement.name = item.getString("name");
                                placement.placementId = item.getString("placementId");
                                // Example:
                                // {"banner":[{"name":"main","placementId":"p1","width":320,"height":50}]}
                                // stores a BannerPlacementItem under "main" with width 320 and
                                // height 50; only banners carry a size.
                                placement.width = item.getInt("width");
                                placement.height = item.getInt("height");
                                mBannerPlacements.put(placement.name, placement);
                            }
                        }
                        break;
                        case "splash": {
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject item = (JSONObject) items.get(i);
                                BasePlacementItem placement = new BasePlacementItem();
                                placement.name = item.getString("name");
                                placement.placementId = item.getString("placementId");
                                mSplashPlacements.put(placement.name, placement);
                            }
                        }
                        break;
                        // An unrecognised key is skipped after its array has been read.
                        default:
                            break;
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable keeps a malformed config from failing onCreate; the error is
                // only printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the asset's lines joined with no separator, "" for an empty file, or null when
     * opening or reading fails.
     */
    private static String getFromAssets(final Context ctx, final String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(ctx.getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Looks up the config name in the map for the given type and returns null for an unknown name.
     * Banner results are BannerPlacementItem instances and can be cast to read their width and
     * height. Throws NullPointerException if called before onCreate has created the maps.
     */
    public BasePlacementItem getPlacement(String placement, ADType type) {
        switch (type) {
            case Reward:
                return mRewardedVideoPlacements.get(placement);
            case Interstitial:
                return mInterstitialPlacements.get(placement);
            case Banner:
                return mBannerPlacements.get(placement);
            case Splash:
                return mSplashPlacements.get(placement);
            default:
                return null;
        }
    }

    /**
     * Sends the type as its ordinal, which commitEventMainThread turns back into an AnalysisType.
     */
    public void reportGA(GameAnalysisSDK.AnalysisType type) {
        GameAnalysisSDK.commitEventGLThread(type.ordinal());
    }

    /**
     * The SDK name and placement are stored before reporting so that the analysis bundle built by
     * commitEventGLThread carries them. A null argument is ignored by setOtherInfo and leaves the
     * previous value in place. Events without a case, such as LoadedFail or Reward, are not
     * reported but are still passed to the native callback.
     */
    public void notifyGameADEvent(ADType adType, ADEvent event, String sdkName, String placement, String code) {
        GameAnalysisSDK.setOtherInfo(GameAnalysisSDK.ParamADSDK, sdkName);
        GameAnalysisSDK.setOtherInfo(GameAnalysisSDK.ParamADPlacement, placement);
        switch(adType) {
            case Reward:
                switch (event) {
                    case LoadedSuccess:
                        reportGA(GameAnalysisSDK.AnalysisType.RewardADLoaded);
                        break;
                    case PlayStart:
                        reportGA(GameAnalysisSDK.AnalysisType.RewardADPlayStart);
                        break;
                    case PlayEnd:
                        reportGA(GameAnalysisSDK.AnalysisType.RewardADPlayEnd);
                        break;
                    case Click:
                        reportGA(GameAnalysisSDK.AnalysisType.RewardADClick);
                        break;
                    default:
                        break;
                }
                // Runs for every Reward event, whether or not it was reported.
                didGameRewardADEvent(event.ordinal(), code);
                break;
            case Interstitial:
                switch (event) {
                    case LoadedSuccess:
                        reportGA(GameAnalysisSDK.AnalysisType.InterstitialLoaded);
                        break;
                    case PlayStart:
                        reportGA(GameAnalysisSDK.AnalysisType.InterstitialPlayStart);
                        break;
                    case PlayEnd:
                        reportGA(GameAnalysisSDK.AnalysisType.InterstitialPlayEnd);
                        break;
                    case Click:
                        reportGA(GameAnalysisSDK.AnalysisType.InterstitialClick);
                        break;
                    default:
                        break;
                }
                didGameInterstitialADEvent(event.ordinal(), code);
                break;
            case Banner:
                // Banner has no PlayEnd report, so a Banner PlayEnd reaches only the native
                // callback.
                switch (event) {
                    case LoadedSuccess:
                        reportGA(GameAnalysisSDK.AnalysisType.BannerLoaded);
                        break;
                    case PlayStart:
                        reportGA(GameAnalysisSDK.AnalysisType.BannerPlayStart);
                        break;
                    case Click:
                        reportGA(GameAnalysisSDK.AnalysisType.BannerClick);
                        break;
                    default:
                        break;
                }
                didGameBannerADEvent(event.ordinal(), code);
                break;
            // Splash lands here and gets neither a report nor a native callback.
            default:
                break;
        }
    }

    public void notifyOtherFinished(ECustomEvent event) {
        didOtherFinished(event.ordinal());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Calls super first, then sends each what code to its hook along with the Bundle built by
        // the matching *InGLThread method.
        switch (msg.what) {
            case TrackEventRemoveBanner:
                removeBanner(msg.getData());
                break;
            case TrackEventBanner:
                playBannerAd(msg.getData());
                break;
            case TrackEventRewardAd:
                playRewardAd(msg.getData());
                break;
            case TrackEventInterstitial:
                playInterstitialAd(msg.getData());
                break;
            case TrackEventCustom:
                Bundle bundle = msg.getData();
                // getInt returns 0 when "event_val" is absent, which decodes to Other.
                ECustomEvent event = ECustomEvent.values()[bundle.getInt("event_val")];
                onCustomEvent(event, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Returns false for every placement in this class; the same holds for the banner and
     * interstitial checks below.
     */
    public boolean isRewardAdLoaded(String placement) {
        return false;
    }

    public boolean isBannerAdLoaded(String placement) {
        return false;
    }

    public boolean isInterstitialAdLoaded(String placement) {
        return false;
    }

    /**
     * Copies mADInfo into a new Bundle at call time, so setOtherInfo calls made afterwards do not
     * change the queued request. handleMessage passes that Bundle to playRewardAd.
     */
    public void playRewardAdInGLThread() {
        OKSDK.log("start");
        Message msg = Message.obtain();
        msg.what = TrackEventRewardAd;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : mADInfo.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        msg.setData(bundle);
        sendMessage(msg);
    }

    /**
     * Same snapshot and queueing as the reward request; handleMessage calls playBannerAd for it.
     */
    public void playBannerAdInGLThread() {
        OKSDK.log("start");
        Message msg = Message.obtain();
        msg.what = TrackEventBanner;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : mADInfo.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        msg.setData(bundle);
        sendMessage(msg);
    }

    /**
     * Queues the removal with a snapshot of mADInfo; handleMessage calls removeBanner for it.
     */
    public void removeBannerAdInGLThread() {
        OKSDK.log("start");
        Message msg = Message.obtain();
        msg.what = TrackEventRemoveBanner;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : mADInfo.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        msg.setData(bundle);
        sendMessage(msg);
    }

    /**
     * Same snapshot and queueing; handleMessage calls playInterstitialAd for it.
     */
    public void playInterstitialAdInGLThread() {
        OKSDK.log("start");
        Message msg = Message.obtain();
        msg.what = TrackEventInterstitial;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : mADInfo.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        msg.setData(bundle);
        sendMessage(msg);
    }

    public void onCustomEventInGLThread(int event_val) {
        OKSDK.log("start");
        Message msg = Message.obtain();
        msg.what = TrackEventCustom;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : mADInfo.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        // Put after the info entries, so an info key named "event_val" is overwritten by this int.
        bundle.putInt("event_val", event_val);
        msg.setData(bundle);
        sendMessage(msg);
    }

    /**
     * Empty in this class; the four hooks below are also empty and receive the copied mADInfo
     * entries from handleMessage.
     */
    protected void playRewardAd(Bundle param) {
    }

    protected void playInterstitialAd(Bundle param) {
    }

    protected void playBannerAd(Bundle param) {
    }

    protected void removeBanner(Bundle param) {
    }

    protected void onCustomEvent(ECustomEvent event, Bundle param) {
    }

    /**
     * Implemented in native code and receives the ADEvent ordinal plus the caller's code string;
     * if no native implementation is linked, calling it throws UnsatisfiedLinkError.
     */
    public native static void didGameRewardADEvent(int event, String code);

    public native static void didGameInterstitialADEvent(int event, String code);

    public native static void didGameBannerADEvent(int event, String code);

    /**
     * Receives the ECustomEvent ordinal from notifyOtherFinished.
     */
    public native static void didOtherFinished(int event);
}
