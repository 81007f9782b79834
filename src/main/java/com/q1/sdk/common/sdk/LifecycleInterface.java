/*
 * Callbacks that mirror the Android Activity lifecycle plus a few Application-level events, so an
 * SDK can be driven from the host's own lifecycle methods. The ten Activity methods must be
 * implemented. The other six hooks default to empty bodies, so implementers override only the ones
 * they use.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 生命周期接口
 *
 */
public interface LifecycleInterface {
    /**
     * Activity.onCreate
     *
     * @param savedInstanceState
     */
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRestart();

    void onWindowFocusChanged(boolean hasFocus);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    default void onAppCreate(Application application) {
    }

    default void onAppAttachBaseContext(Application base) {
    }

    default void onAppConfigurationChanged(Application application, Configuration newConfig) {
    }

    default void onBackPressed() {
    }

    default void onTerminate(Application application) {
    }

    default void onConfigurationChanged(Configuration newConfig) {

    }
}
