/*
 * Persists whether the user has accepted the privacy terms as one boolean in a private
 * SharedPreferences file. Reads default to false, and the only write sets true with a synchronous
 * commit, so nothing here clears the flag.
 */
package com.ok.unitycore.privacy;

import android.content.Context;
import android.content.SharedPreferences;

public class PrivacyData {
    //隐私数据存储文件名
    private static String PRIVACY_KEY = "game_privacy";

    private static String ATTR_IS_PRIVACY = "is_privacy";

    public static boolean isAgreePrivacy(Context a_Context) {
        SharedPreferences sp = a_Context.getSharedPreferences(PRIVACY_KEY, Context.MODE_PRIVATE);
        return sp.getBoolean(ATTR_IS_PRIVACY, false);
    }

    public static void setAgreePrivacy(Context a_Context) {
        SharedPreferences sp = a_Context.getSharedPreferences(PRIVACY_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(ATTR_IS_PRIVACY, true);
        edit.commit();
    }
}
