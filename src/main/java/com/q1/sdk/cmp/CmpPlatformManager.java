/*
 * Singleton manager for the CMP platform SDKs. It supplies the shared CommPlatformManager base
 * with the CMP class-name format, the supported platforms GOOGLE, Eu and BC, a ReportInitCallback
 * and the CMP function constant. Platform initializers such as BCCmpInitializer add their SDK
 * classes to this one instance.
 */
package com.q1.sdk.cmp;

import com.q1.sdk.cmp.server.CmpPlatformFunIpm;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.report.ReportInitCallback;

public class CmpPlatformManager extends CommPlatformManager<CmpPlatformFunIpm> {

    /**
     * sdk class 名称格式
     */
    private static final String PATH = "com.q1.sdk.cmp.platform.%s.%sSDK";

    public static CmpPlatformManager getInstance() {
        return CmpPlatformManagerHandler.CMP_PLATFORM_MANAGER;
    }

    /**
     * Holder class: the JVM creates the instance on the first getInstance call, and
     * class-initialization locking ensures it is created only once.
     */
    private static final class CmpPlatformManagerHandler {
        private static final CmpPlatformManager CMP_PLATFORM_MANAGER = new CmpPlatformManager();
    }

    @Override
    public String getPath() {
        return PATH;
    }

    @Override
    public PlatformConstants[] getPlatforms() {
        return new PlatformConstants[]{
                PlatformConstants.GOOGLE,
                PlatformConstants.Eu,
                PlatformConstants.BC
        };
    }

    @Override
    protected InitCallback initCallback() {
        return new ReportInitCallback();
    }

    @Override
    protected FunctionConstants getFunctionConstants() {
        return FunctionConstants.CMP;
    }
}
