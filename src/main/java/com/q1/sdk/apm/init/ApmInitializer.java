/*
 * Starts the APM features at app startup as an Initializer that depends on UtilsInitializer.
 * create registers an activity lifecycle callback, touches the MmkvUtils singleton, then reads the
 * log config to decide whether crash capture and block monitoring start.
 */
package com.q1.sdk.apm.init;

import android.app.Application;
import android.content.Context;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.startup.Initializer;
import com.q1.common.init.instance.UtilsInitializer;
import com.q1.sdk.apm.block.BlockListener;
import com.q1.sdk.apm.config.ConfigBean;
import com.q1.sdk.apm.core.LogRepository;
import com.q1.sdk.apm.crash.JavaCrashListener;
import com.q1.sdk.apm.crash.XCrashHelper;
import com.q1.sdk.apm.utils.LifeCyclerCallback;
import com.q1.sdk.apm.utils.MmkvUtils;

import java.util.Collections;
import java.util.List;

public class ApmInitializer implements Initializer<String> {

    public static final String TAG = "ApmInitializer";

    @Override
    public String create(Context context) {

        // The application comes from Q1ContextWrapper, not from the context argument. The cast
        // throws ClassCastException if that context is not an Application.
        Application application = (Application) Q1ContextWrapper.getContext();

        application.registerActivityLifecycleCallbacks(new LifeCyclerCallback());

        MmkvUtils.getInstance();

        initLogUtils();


        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Names UtilsInitializer as the only dependency of this initializer.
        return Collections.singletonList(UtilsInitializer.class);
    }


    private void initLogUtils() {

        // 当前日志输出设置
        ConfigBean config = LogRepository.getInstance().getLogConfig();

        //Java Crash 监听
        if (config.openCrash) {
            JavaCrashListener.init();
            XCrashHelper.init(Q1ContextWrapper.getContext());
        }

        //Block调用栈
        if (config.openBlocked) {
            BlockListener.start();
        }

    }

}
