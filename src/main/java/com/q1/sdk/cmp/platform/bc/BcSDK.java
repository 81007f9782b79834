/*
 * BC platform SDK for the CMP module. showPrivacyPolicy and showPrivacyPolicyView hand work to the
 * PolicyManager singleton on the MAIN thread pool, while reset calls it directly on the caller's
 * thread. Lifecycle hooks, requestApi and init do nothing, and the only state is the application
 * context kept from appInit.
 */
package com.q1.sdk.cmp.platform.bc;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.sdk.cmp.CmpPlatformFun;
import com.q1.sdk.cmp.platform.bc.manager.PolicyManager;
import com.q1.sdk.cmp.server.callback.CMPListener;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.ext.BcExt;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;

/**
 * BC sdk
 */
public class BcSDK extends CmpPlatformFun implements BcExt {

    /**
     * Application context captured in appInit; null until that runs.
     */
    private Context mContext;


    @Override
    public void init() {
        //nothing
    }

    @Override
    public void appInit(CommonConfig config, Application application) {
        mContext = application;
    }


    /**
     * The activity lifecycle callbacks from here through onCreate have no BC-specific work.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.BC;
    }

    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    /**
     * Returns null for every platform, so callers get no extension API from this SDK.
     */
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platformConstants) {
        return null;
    }


    @Override
    public void showPrivacyPolicy(final PrivacyPolicySetting privacyPolicySetting, final CMPListener cmpListener) {
        // Posted to the MAIN pool instead of running inline; only isExit from the setting is
        // passed on, with the listener unchanged. Both parameters are final so the anonymous
        // Runnable can capture them.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                PolicyManager.getInstance().showPrivacyPolicy(privacyPolicySetting.isExit, cmpListener);
            }
        });

    }

    @Override
    public void reset() {
        // Not posted to a pool, so PolicyManager's reset runs on whichever thread calls reset.
        PolicyManager.getInstance().reset();
    }

    @Override
    public void showPrivacyPolicyView(final int type) {
        // Same MAIN pool hand-off as showPrivacyPolicy; the view type is passed through unchanged.
        ThreadPoolSchedulerDef.getInstance().getPoolService().threadPool(ThreadPoolType.MAIN).run(new Runnable() {
            @Override
            public void run() {
                PolicyManager.getInstance().showPrivacyPolicyView(type);
            }
        });



    }
}
