package com.q1.sdk.startup;

import android.content.Context;

import java.util.List;

/**
 * 启动接口
 *
 * @param <T>
 */
public interface Initializer<T> {

    /**
     * Initialize a component with the given application context.
     *
     * @param context The application context.
     */
    T create(Context context);

    /**
     * Returns a list of dependencies that need to be initialized before building this component.
     */
    List<Class<? extends Initializer<?>>> dependencies();
}
