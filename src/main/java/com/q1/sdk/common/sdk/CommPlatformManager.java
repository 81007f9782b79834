/*
 * Creates, initializes and keeps one platform SDK per configured platform for a single module,
 * then passes every lifecycle callback on to them. Subclasses supply the platform list, the
 * module's function constants and an optional init callback. addPlatformClass must map each
 * platform to its class before initPlatform runs, or that platform is reported as not integrated.
 * A platform is stored by its platform code only once appInit returns. getAllPlatform then reads
 * the stored SDKs back in getPlatforms order for the lifecycle loops.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.q1.common.util.ReflectionUtil;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.error.CommonErrorMessage;
import com.q1.sdk.common.error.InitError;
import com.q1.sdk.common.error.WithoutError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 平台管理类，负责初始化所有平台。
 */
public abstract class CommPlatformManager<SDK extends FunSDK> extends Q1Object.Q1InitObject implements PlatformManagerIpm<SDK>, LifecycleInterface {


    public abstract PlatformConstants[] getPlatforms();

    public abstract String getPath();

    /**
     * 用来存放SDK
     */
    protected final SparseArray<SDK> sdks = new SparseArray<>();
    /**
     * A second addPlatformClass for the same platform replaces the earlier class.
     */
    private final Map<PlatformConstants, Class<?>> classMap = new HashMap<>();

    public void addPlatformClass(PlatformConstants platform, Class<?> clazz) {
        classMap.put(platform, clazz);
    }

    private final String TAG;

    protected abstract FunctionConstants getFunctionConstants();

    {
        // Runs during construction, before subclass field initializers and constructor bodies, so
        // getFunctionConstants must not rely on subclass state.
        TAG = getFunctionConstants().getFunctionTag() + "模块";
    }

    /**
     * 获取平台的启动class路径
     * platform具体的class路径
     *
     * @param platform
     * @return
     */
    private String fundPath(PlatformConstants platform) {
        Class<?> clazz = classMap.get(platform);
        if (clazz == null) {
            // An empty result is the signal initPlatform uses to report a platform as not
            // integrated.
            return "";
        }
        return clazz.getName();
    }

    /**
     * 获取平台类,并进行 FunSDK 类实例保存
     * 操作流程：
     * 遍历所有平台：
     * ① 根据 classMap 获取平台对应的类路径，没有则回调未接入
     * ② 反射实例化平台的 FunSDK 实例类
     * ③ 调用 saveModuleVer() 获取对应module下的BuildConfig类中定义的 moduleVersion、thirdVersion
     * ④ 调用FunSDK 对象的 appInit 方法进行初始化
     * ⑤ 成功后，以 platformCode 为键保存到 sdks 中
     * ⑥ 回调 initCallback.onSuc，失败时回调 initCallback.onFail
     *
     * @param config
     * @param application
     */
    @Override
    public void initPlatform(CommonConfig config, Application application) {
        PlatformConstants[] platforms = getPlatforms();
        InitCallback initCallback = initCallback();
        // This fails only when getPlatforms returns null, in which case no platform is touched and
        // no callback fires.
        if (checkParameter()) {
            //遍历所有平台
            for (PlatformConstants platform : platforms) {
                String classPath = fundPath(platform);
                if (TextUtils.isEmpty(classPath)) {
                    //没有接入平台
                    SDKLogger.i(TAG + platform.getPlatformTag() + "平台  未接入");
                    if (initCallback != null) {
                        initCallback.onFail(new WithoutError("没有接入平台", platform, getFunctionConstants()));
                    }
                    continue;
                }
                //根据class位置创建类，返回对应平台的 SDK 实例类
                SDK initSDK = cratePlatform(classPath);
                try {
                    SDKLogger.d(TAG + platform.getPlatformTag() + "平台 开始初始化   classPath:" + classPath);
                    //module名字和版本的保存
                    saveModuleVer(classPath, getFunctionConstants(), platform);

                    initSDK.appInit(config, application);    // 调用FunSDK抽象类实现各自类中的初始化方法

                    // Storing only after appInit returns keeps a failing platform out of sdks and
                    // out of every later lifecycle call.
                    sdks.put(platform.getPlatformCode(), initSDK);  // 把平台的 platformCode 与 SDK 类进行一一映射
                    if (initCallback != null) {
                        initCallback.onSuc(getFunctionConstants(), platform); //并返回回调
                    }
                    SDKLogger.d(TAG + platform.getPlatformTag() + "平台  appInit执行成功");
                } catch (Throwable e) {
                    //初始化异常 跳过此平台
                    e.printStackTrace();
                    if (initCallback != null) {
                        initCallback.onFail(new InitError(e, platform, getFunctionConstants()));
                    }
                    SDKLogger.e(TAG + platform.getPlatformTag() + "平台  appInit执行异常  " + e.getMessage());
                }
            }
        }
    }

    private void saveModuleVer(String path, FunctionConstants function, PlatformConstants platform) {
        // Replaces the class name's last segment with BuildConfig; for example, "com.a.b.FooSDK"
        // becomes "com.a.b.BuildConfig". Nothing is saved when moduleVersion is empty or missing,
        // and a missing thirdVersion becomes an empty array.
        String[] paths = path.split("\\.");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < paths.length - 1; i++) {
            builder.append(paths[i]).append(".");
        }
        String buildConfigClass = builder + "BuildConfig";
        String moduleVersion = (String) ReflectionUtil.getConst(buildConfigClass, "moduleVersion");
        String[] thirdVersions = (String[]) ReflectionUtil.getConst(buildConfigClass, "thirdVersion");
        if (!TextUtils.isEmpty(moduleVersion)) {
            ModuleVerManager.getInstance().saveVer(function, platform, moduleVersion, thirdVersions == null ? new String[0] : thirdVersions);
        }
    }

    /**
     * 创建成功并且初始化成功的平台
     *
     * @return
     */
    public List<SDK> getAllPlatform() {
        // A new list is built on each call, so it reflects sdks at call time and skips platforms
        // that have no stored SDK.
        List<SDK> sdkList = new ArrayList<>();
        if (checkParameter()) {
            PlatformConstants[] platforms = getPlatforms();
            for (PlatformConstants platform : platforms) {
                SDK sdk = findSDK(platform);
                if (sdk != null) {
                    sdkList.add(sdk);
                }
            }
        }
        return sdkList;
    }

    @Override
    public SDK findSDK(PlatformConstants platform) {
        return sdks.get(platform.getPlatformCode());
    }

    private boolean checkParameter() {
        // Only a null array fails this check; an empty array passes and simply leaves every loop
        // with nothing to do. In debug the error's stack trace is printed without throwing.
        boolean checkOK = true;
        if (getPlatforms() == null) {
            SDKLogger.e(TAG + "未在getPlatforms方法中配置平台参数");
            checkOK = false;
            String errorMessage = getClass().getSimpleName() + TAG + "未在getPlatforms方法中配置平台参数";
            if (CommonConfig.isDebug()) {
                //在debug状态下，及时报错
                new CommonError(errorMessage, CommonErrorMessage.INIT_ERROR).printStackTrace();
            }
        }
        return checkOK;
    }

    /**
     * 创建平台
     *
     * @param classPath
     * @return
     */
    protected SDK cratePlatform(String classPath) {
        Object obj = ReflectionUtil.newClass(classPath);
        if (obj == null) {
            SDKLogger.w(TAG + "反射获取失败:" + classPath);
            return null;
        }
        // The cast is unchecked, so a class that does not implement SDK is not caught here but
        // when the result is first used as SDK.
        return (SDK) obj;
    }


    /*--------------------------------------所有生命周期交由平台--------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method rebuilds the list and calls platforms in order, so a platform that
        // throws stops the ones after it from receiving that callback.
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onStart();
        }
    }

    @Override
    public void onRestart() {
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onRestart();
        }
    }

    @Override
    public void onResume() {
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onResume();
        }
    }

    @Override
    public void onPause() {
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onPause();
        }
    }

    @Override
    public void onStop() {
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onStop();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onNewIntent(intent);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public void onDestroy() {
        List<SDK> platforms = getAllPlatform();
        for (SDK sdk : platforms) {
            sdk.onDestroy();
        }
    }

    /**
     * 初始化回调
     */
    protected abstract InitCallback initCallback();

    /**
     * onSuc fires once for each stored platform and onFail for each missing or failed one. When
     * initCallback() returns null, neither fires.
     */
    public interface InitCallback {
        void onSuc(FunctionConstants funConst, PlatformConstants platformConst);

        void onFail(InitError error);
    }
}
