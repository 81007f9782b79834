/*
 * Startup initializer that registers CmpModule with QModuleApi under the route /cmp/Server, keyed
 * by the module's class name, and returns its TAG as the created value.
 */
package com.q1.sdk.cmp;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;

import java.util.Collections;
import java.util.List;

/**
 * cmp模块初始化
 */
public class CmpInitializer extends Q1Object.Q1InitObject implements Initializer<String> {

    private static final String TAG = "CmpInitializer";

    @Override
    public String create(Context context) {

        QModuleApi.addModuleConfig(CmpModule.class.getName(), ModuleMeta.builderModuleMeta("/cmp/Server", CmpModule.class, true));

        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Lists BusinessInitializer as the one initializer this one depends on.
        return Collections.singletonList(BusinessInitializer.class);
    }
}
