/*
 * Holds one ad's placement id, the GameADSDK it reports to, and a map of custom values created on
 * first use.
 */
package com.ok.unitysdk;

import java.util.HashMap;
import java.util.Map;

public class GameBaseAD {
    protected GameADSDK mListener;
    protected String mPlacementId;
    private Map<String, Object> mCustomDataMap;

    public GameBaseAD() {
    }

    public GameBaseAD(String placementId, GameADSDK listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public void onElpaseTime(int seconds) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Clears every custom value; it takes no key.
     */
    public void removeObjectForKey() {
        if (mCustomDataMap == null) return;
        mCustomDataMap.clear();
    }

    public void setCustomValue(String key, Object value) {
        if (mCustomDataMap == null) {
            mCustomDataMap = new HashMap<String, Object>();
        }
        mCustomDataMap.put(key, value);
    }

    /**
     * Null until the first setCustomValue call; after that, returns the live map rather than a
     * copy.
     */
    public Map<String, Object> getCustomDict() {
        return mCustomDataMap;
    }
}
