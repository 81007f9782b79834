/*
 * Singleton that runs the startup components listed in StartUpProvider's manifest meta-data.
 * discoverAndInitialize reads that meta-data and treats each key whose value is com.q1.startup as
 * a class name. It passes each class that implements Initializer to doInitialize. doInitialize
 * builds the component by reflection, initializes its declared dependencies depth-first, calls
 * create with the application context and caches the result, so a component is created at most
 * once per instance. All bookkeeping runs under one static lock.
 */
package com.q1.sdk.startup;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;

import com.q1.sdk.startup.log.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Q1AppInitializer {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile Q1AppInitializer sInstance;

    /**
     * Static application context; getInstance treats a null value as not set up and builds a fresh
     * instance, with empty maps.
     */
    private static volatile Context mContext;

    //discovered：发现
    //Initialized：初始化
    //init -> create 获取对应的Initializer对象
    private final Set<Class<? extends Initializer>> mDiscovered;
    /**
     * Maps each finished component class to what its create returned. A present key means done
     * even when the stored value is null, because only containsKey is checked.
     */
    private final Map<Class<?>, Object> mInitialized;

    /**
     * Guards instance creation, isInitialize and each doInitialize call. Java monitors are
     * reentrant, so the recursive dependency calls inside doInitialize do not deadlock.
     */
    private static final Object sLock = new Object();

    /**
     * Keeps the application context rather than the one passed in.
     */
    Q1AppInitializer(@NonNull Context context) {
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet<>();
        mInitialized = new HashMap<>();
        LogUtils.init(context);
    }

    /**
     * Creates the instance when none exists or the static context is null, and checks again inside
     * the lock so two racing threads build only one. Once an instance exists, the context argument
     * is ignored.
     */
    public static Q1AppInitializer getInstance(@NonNull Context context) {
        if (sInstance == null || mContext == null) {
            synchronized (sLock) {
                if (sInstance == null || mContext == null) {
                    sInstance = new Q1AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 当前启动器是否已经实例化完成，Discovered找到了指定的，并且init->create过了
     * @return boolean
     */
    public boolean isInitialize(){
        synchronized (sLock){
            if(mContext == null){
                LogUtils.w("isInitialize = false , mContext == null");
                return false;
            }
            if(mDiscovered ==null || mInitialized == null){
                LogUtils.w("isInitialize = false , mDiscovered == null || mInitialized == null");
                return false;
            }
            // True only after at least one class was discovered and at least one was initialized.
            // Meta-data with no matching keys leaves this false, so every later
            // discoverAndInitialize call scans again.
            if(mDiscovered.size() <= 0 || mInitialized.size() <= 0){
                LogUtils.w("isInitialize = false , mDiscovered.size() == "+mDiscovered.size()+", mInitialized.size() == "+mInitialized.size());
                return false;
            }
            return true;
        }
    }


    /**
     * Returns the component's create result, from the cache on repeat calls. initializing holds
     * the classes under construction on the current chain. For example, if A depends on B and B on
     * A, then A and B are added, B reaches A again and IllegalStateException is thrown. The caller
     * receives it wrapped in RuntimeException once for each enclosing level's catch.
     */
    @SuppressWarnings("unchecked")
    <T> T doInitialize(@NonNull Class<? extends Initializer> component, Set<Class<?>> initializing) {
        synchronized (sLock) {
            boolean traceEnabled = false;
            // Trace.isEnabled exists only from API 29, so no section is begun here on older
            // devices.
            if (Build.VERSION.SDK_INT >= 29) {
                traceEnabled = Trace.isEnabled();
            }
            try {
                if (traceEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }

                //如果环形依赖，则抛出异常
                if (initializing.contains(component)) {
                    String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
                    LogUtils.e(String.format("Initialized IllegalStateException : %s", message));
                    throw new IllegalStateException(message);
                }

                Object result;
                if (!mInitialized.containsKey(component)) {
                    initializing.add(component);
                    // Needs a no-argument constructor reachable by reflection. Any failure here,
                    // in a dependency or in create is logged and rethrown wrapped in
                    // RuntimeException, and the component stays out of mInitialized.
                    try {
                        //noinspection unchecked
                        Initializer<T> initializer = (Initializer<T>) component.getDeclaredConstructor().newInstance();

                        List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();
                        //初始化依赖的Initializer：father，保证father先初始化完毕
                        if (dependencies != null && !dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> clazz : dependencies) {
                                // Dependencies already created are skipped. Their results are not
                                // handed to create, which receives only the context.
                                if (!mInitialized.containsKey(clazz)) {
                                    doInitialize(clazz, initializing);
                                }
                            }
                        }
                        LogUtils.i(String.format("Initialized start : %s", component.getName()));
                        // Runs only after every dependency has returned, so create may rely on
                        // their side effects.
                        result = initializer.create(mContext);
                        LogUtils.i(String.format("Initialized end : %s", component.getName()));
                        //标识当前component初始化结束，后面用于检测环形依赖
                        initializing.remove(component);
                        //记录当前component已经初始化完毕
                        mInitialized.put(component, result);
                    } catch (Throwable cause) {
                        LogUtils.e(String.format("Initialized throwable : %s", cause.toString()));
                        throw new RuntimeException(cause);
                    }
                } else {
                    // Result of an earlier create, which may be null.
                    result = mInitialized.get(component);
                }
                // noinspection unchecked
                return (T) result;
            } finally {
                Trace.endSection();
            }
        }
    }

    /**
     * Returns at once when isInitialize is true. Otherwise it scans the meta-data in key-set order
     * and shares one initializing set across all keys, so a component reached twice is created
     * once.
     */
    @SuppressWarnings("ConstantConditions")
    public void discoverAndInitialize() {
        if(isInitialize()){
            LogUtils.i("AppInitializer discoverAndInitialize 已经初始化~！！！");
            return;
        }
        //获取metadata数据
        try {
            Trace.beginSection("Startup");
            // 获取ComponentName , PackageManager.GET_META_DATA参数
            ComponentName componentName = new ComponentName(mContext.getPackageName(),StartUpProvider.class.getName());
            // Throws NameNotFoundException when StartUpProvider is not declared for this package.
            // That exception and ClassNotFoundException are rethrown wrapped in RuntimeException.
            ProviderInfo providerInfo = mContext.getPackageManager().getProviderInfo(componentName,PackageManager.GET_META_DATA);
            Bundle metadata = providerInfo.metaData;
            // No meta-data means nothing to discover, and isInitialize stays false.
            if(metadata == null){
                return;
            }
            //用于检测环形依赖
            Set<Class<?>> initializing = new HashSet<>();
            Set<String> keys = metadata.keySet();
            if(keys != null){
                LogUtils.d("AppInitializer discoverAndInitialize metadata keys:"+ Arrays.toString(keys.toArray()));
                for(String key : keys){
                    // Only entries whose string value equals com.q1.startup count, and the key is
                    // then a fully qualified class name. Values that are not strings make
                    // getString return the null default and are skipped.
                    if("com.q1.startup".equals(metadata.getString(key,null))){
                        Class<?> clazz = Class.forName(key);
                        // Classes that do not implement Initializer are ignored without a log. A
                        // key naming a missing class stops the remaining keys through
                        // ClassNotFoundException.
                        if(Initializer.class.isAssignableFrom(clazz)){
                            mDiscovered.add((Class<? extends Initializer>) clazz);
                            LogUtils.i(String.format("Discovered %s", key));
                            doInitialize(((Class<? extends Initializer>) clazz),initializing);
                        }
                    }
                }
                LogUtils.d("AppInitializer discoverAndInitialize finish:"+ Arrays.toString(mDiscovered.toArray()));
            }else{
                LogUtils.e("AppInitializer discoverAndInitialize metadata keys is null.");
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            LogUtils.e("AppInitializer discoverAndInitialize Exception:"+ e.toString());
            throw new RuntimeException(e);
        }finally {
            Trace.endSection();
        }
    }

    private static final String SECTION_NAME = "Startup";
}
