package com.q1.common.init.instance;

import android.content.Context;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.SpUtils;
import com.q1.common.util.ToastUtils;
import com.q1.sdk.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * The root start-up step: hands the application to the library layer's context, preferences and
 * toasts, which every other initializer uses.
 */
public class UtilsInitializer implements Initializer<String> {

    public static final String TAG = "UtilsInitializer";

    @Override
    public String create(Context context) {
        Context app = context.getApplicationContext();
        Q1ContextWrapper.init(app);
        SpUtils.init(app);
        ToastUtils.init(app);
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
