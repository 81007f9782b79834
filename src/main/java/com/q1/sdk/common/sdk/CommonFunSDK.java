/*
 * The root of a module: appInit obtains the platform manager from the subclass and runs its
 * initPlatform, after which every activity and application callback is passed on to that manager.
 * manager is null until appInit runs, and stays null if createPlatformManager returns null. Every
 * forwarding method checks for this and returns early, so callbacks arriving before initialization
 * are dropped. fundPlatformExt looks up a platform's SDK through the manager and returns it as the
 * requested extension interface.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.sdk.dynamic.DynamicApi;

/**
 * 每个模块根节点
 */
public abstract class CommonFunSDK<S extends FunSDK, M extends CommPlatformManager<S>> implements FunSDK, FunModule, Q1Object.IQ1TagObject {

    /**
     * 平台管理类
     */
    protected M manager;


    /**
     * 处理当前模块的Log工具
     */
    public Q1Object.Logger SDKLogger = new Q1Object.Logger(getTag());


    /**
     * 创建平台管理类
     *
     * @return
     */
    public abstract M createPlatformManager();

    /**
     * 获取 platform 对应的平台 SDK 的扩展接口
     *
     * @param platform 对应平台
     * @param <I>      DynamicApi 或其实现接口
     * @return
     */
    @Override
    public <I extends DynamicApi> I fundPlatformExt(PlatformConstants platform) {
        try {
            S sdk = manager.findSDK(platform);
            return (I) sdk;  // 调用 CommPlatformManager 里的 findSDK 方法
        } catch (Throwable e) {
            new CommonError(e, CommonErrorMessage.INTERNAL_ERROR).printStackTrace();
        }
        return null;
    }

    /**
     * 模块功能初始化
     */
    @Override
    public void appInit(CommonConfig config, Application application) {
        // Each call replaces any earlier manager with a new one and re-runs platform
        // initialization.
        manager = createPlatformManager();
        if (manager == null) {
            return;
        }
        manager.initPlatform(config, application);
    }

    /**
     * onCreate调用
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (manager == null) {
            return;
        }
        manager.onCreate(savedInstanceState);
    }

    /**
     * onStart调用
     */
    @Override
    public void onStart() {
        if (manager == null) {
            return;
        }
        manager.onStart();
    }

    @Override
    public void onResume() {
        if (manager == null) {
            return;
        }
        manager.onResume();
    }

    @Override
    public void onPause() {
        if (manager == null) {
            return;
        }
        manager.onPause();
    }

    @Override
    public void onStop() {
        if (manager == null) {
            return;
        }
        manager.onStop();
    }

    /**
     * Activity onDestroy调用
     */
    @Override
    public void onDestroy() {
        if (manager == null) {
            return;
        }
        manager.onDestroy();
    }

    /**
     * Activity onRestart调用
     */
    @Override
    public void onRestart() {
        if (manager == null) {
            return;
        }
        manager.onRestart();
    }

    /**
     * Activity onWindowFocusChanged调用
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (manager == null) {
            return;
        }
        manager.onWindowFocusChanged(hasFocus);
    }

    /**
     * onNewIntent调用
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (manager == null) {
            return;
        }
        manager.onNewIntent(intent);

    }

    /**
     * onActivityResult调用
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (manager == null) {
            return;
        }
        manager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAppAttachBaseContext(Application application) {
        if (manager == null) {
            return;
        }
        // Like the activity callbacks, this is dropped while manager is null, so it only reaches
        // platforms after appInit.
        manager.onAppAttachBaseContext(application);
    }

    @Override
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        if (manager == null) {
            return;
        }
        manager.onAppConfigurationChanged(application, newConfig);
    }
}
