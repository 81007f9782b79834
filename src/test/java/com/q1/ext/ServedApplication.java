/*
 * Used as the application by Q1UnityActivityTest through its @Config.
 */
package com.q1.ext;

import standin.server.SdkServer;

/**
 * The game's application as the manifest names it, started with the stand-in SDK server already
 * listening, as the SDK's server would be on a device.
 */
public class ServedApplication extends Q1Application {

    @Override
    public void onCreate() {
        // Must come before super.onCreate, which starts the SDK and its first requests.
        SdkServer.start();
        super.onCreate();
    }
}
