/*
 * Application subclass that forwards lifecycle events to the SDK. Base-context attachment goes to
 * SDKApi, creation goes to the startup initializer's discovery, and configuration changes and
 * termination go to SDKOpenApi, each after the super call.
 */
package com.q1.ext;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.q1.sdk.SDKApi;
import com.q1.sdk.open.SDKOpenApi;
import com.q1.sdk.startup.Q1AppInitializer;

public class Q1Application extends MultiDexApplication {
    int channelType = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        Q1AppInitializer.getInstance(this).discoverAndInitialize();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SDKApi.getInstance().onAppAttachBaseContext(this);
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        //屏幕方向改变时的回调
        SDKOpenApi.onAppConfigurationChanged(this, config);
    }

    

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Android calls onTerminate only in emulated process environments, so this hook does not
        // run on production devices.
        SDKOpenApi.onTerminate(this);
    }

}
