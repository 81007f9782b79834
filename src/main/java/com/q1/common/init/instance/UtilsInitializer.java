/*
 * create passes the start-up context to the context wrapper, then the preference helper, then the
 * toast helper. It returns null because the Void result carries nothing.
 */
package com.q1.common.init.instance;

import android.content.Context;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.SpUtils;
import com.q1.common.util.ToastUtils;
import com.q1.sdk.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * The root of the start-up graph: gives the library layer its context (activity stack,
 * preferences, toasts) before any other initializer runs.
 */
public class UtilsInitializer implements Initializer<Void> {

    @Override
    public Void create(Context context) {
        Q1ContextWrapper.init(context);
        SpUtils.init(context);
        ToastUtils.init(context);
        return null;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // An empty list means no other initializer has to run before this one.
        return Collections.emptyList();
    }
}
