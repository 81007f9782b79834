/*
 * Registers the push module with the module system at startup: create() adds a ModuleMeta under
 * PushModule's class name with the route "/push/Server" and returns the tag, and dependencies()
 * names BusinessInitializer as its only declared dependency.
 */
package com.q1.sdk.push;

import android.content.Context;

import com.q1.sdk.startup.Initializer;
import com.q1.sdk.business.init.BusinessInitializer;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;

import java.util.Collections;
import java.util.List;

/**
 * 推送模块初始化，注册推送模块配置
 */
public class PushInitializer extends Q1Object.Q1InitObject implements Initializer<String> {
    private static final String TAG = "PushInitializer";
    @Override
    public String create(Context context) {
        QModuleApi.addModuleConfig(PushModule.class.getName(),
                ModuleMeta.builderModuleMeta("/push/Server", PushModule.class, true));
        return TAG;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.<Class<? extends Initializer<?>>>singletonList(BusinessInitializer.class);
    }
}
