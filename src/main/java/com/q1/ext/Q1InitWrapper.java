/*
 * Runs app-level SDK startup for an Application. It notifies SDKApi, loads manifest meta-data
 * through ExtUtils, then passes the channel type, PayType (default 1) and Q1Debug (default true)
 * to Q1SDKWrapper.init. ExtUtils.init must come before the getters.
 */
package com.q1.ext;

import android.app.Application;
import android.util.Log;

import com.q1.common.util.ResUtils;
import com.q1.sdk.SDKApi;
import com.q1.support.Q1SDKWrapper;

public class Q1InitWrapper {

    public static void initApp(Application application){
        SDKApi.getInstance().onAppCreate(application);
        ExtUtils.init(application);
        int payType = ExtUtils.getInt("PayType",1);
        boolean Q1DebugType = ExtUtils.getBoolean("Q1Debug", true);
        Log.d("Q1Application--onCreate", "  Q1DebugType:" + Q1DebugType);
        Q1SDKWrapper.init(application,getChannelType(application),payType,Q1DebugType);
    }

    //引擎获取包渠道号进行区分对应的渠道号
    private static int getChannelType(Application application) {
        String type = ResUtils.getStringValue(application, "q1_channel_type");
        Log.d("Q1Application", "  channelType:" + type);
        // Throws NumberFormatException if q1_channel_type is not a decimal integer, which aborts
        // initApp before Q1SDKWrapper.init.
        return Integer.parseInt(type);
    }
}
