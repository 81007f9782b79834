/*
 * Stores the user's EU consent choices as booleans in shared preferences through SpUtils, one key
 * per purpose and channel pair. Each getter defaults to true, so consent counts as given until the
 * matching setter writes false.
 */
package com.q1.sdk.window.ui.help;

import com.q1.common.util.SpUtils;

public class CmpEuSpHelper {

    // Marketing --> Ads & Data
    public static final String SP_NAME_CMP_EU_MARKETING_ADS = "q1_cmp_eu_marketing_ads";
    // Marketing --> Message Push
    public static final String SP_NAME_CMP_EU_MARKETING_MP = "q1_cmp_eu_marketing_mp";

    // Analyzing --> Ads & Data
    public static final String SP_NAME_CMP_EU_ANALYZING_ADS = "q1_cmp_eu_analyzing_ads";
    // Analyzing --> Message Push
    public static final String SP_NAME_CMP_EU_ANALYZING_MP = "q1_cmp_eu_analyzing_mp";
    // Analyzing --> Analytics
    public static final String SP_NAME_CMP_EU_ANALYZING_ANALYTICS = "q1_cmp_eu_analyzing_analytics";


    /**
     * On a fresh install nothing is stored, so this returns true; after setMarketingAds(false) it
     * returns false.
     */
    public static boolean hasAgreeMarketingAds() {
        return SpUtils.getBoolean(SP_NAME_CMP_EU_MARKETING_ADS, true);
    }

    public static void setMarketingAds(boolean value) {
        SpUtils.putBoolean(SP_NAME_CMP_EU_MARKETING_ADS, value);
    }

    public static boolean hasAgreeMarketingMp() {
        return SpUtils.getBoolean(SP_NAME_CMP_EU_MARKETING_MP, true);
    }

    public static void setMarketingMp(boolean value) {
        SpUtils.putBoolean(SP_NAME_CMP_EU_MARKETING_MP, value);
    }

    public static boolean hasAgreeAnalyzingAds() {
        return SpUtils.getBoolean(SP_NAME_CMP_EU_ANALYZING_ADS, true);
    }

    public static void setAnalyzingAds(boolean value) {
        SpUtils.putBoolean(SP_NAME_CMP_EU_ANALYZING_ADS, value);
    }

    public static boolean hasAgreeAnalyzingMp() {
        return SpUtils.getBoolean(SP_NAME_CMP_EU_ANALYZING_MP, true);
    }

    public static void setAnalyzingMp(boolean value) {
        SpUtils.putBoolean(SP_NAME_CMP_EU_ANALYZING_MP, value);
    }

    /**
     * Analytics exists only under Analyzing; Marketing has no analytics key.
     */
    public static boolean hasAgreeAnalyzingAnalytics() {
        return SpUtils.getBoolean(SP_NAME_CMP_EU_ANALYZING_ANALYTICS, true);
    }

    public static void setAnalyzingAnalytics(boolean value) {
        SpUtils.putBoolean(SP_NAME_CMP_EU_ANALYZING_ANALYTICS, value);
    }

}
