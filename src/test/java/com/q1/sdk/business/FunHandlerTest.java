/*
 * Checks how FunHandler chooses its module implementations. With nothing registered, each getter
 * returns that module's Empty placeholder. Once an expand module is registered through QModuleApi,
 * the created instance is returned, and the same one on every later call. The registration lives
 * in process-wide static maps, so the After hook removes it by reflection to keep tests from
 * affecting each other.
 */
package com.q1.sdk.business;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.q1.sdk.crash.server.EmptyCrashFunSDK;
import com.q1.sdk.expand.server.EmptyExpandFunSDK;
import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.united.server.EmptyUnitedFunSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FunHandlerTest {

    /** An expand module as a build that has one would register it. */
    public static class RegisteredExpand extends EmptyExpandFunSDK {
    }

    /**
     * Clears both ServerMap static maps: the class entry keyed by class name and the singleton
     * keyed by route. Test order is not fixed, and a leftover entry would make the placeholder
     * test see RegisteredExpand.
     */
    @After
    public void unregister() throws Exception {
        Class<?> serverMap = Class.forName("com.q1.sdk.module.api.ServerMap");
        Field classMap = serverMap.getDeclaredField("classMap");
        classMap.setAccessible(true);
        ((Map<?, ?>) classMap.get(null)).remove(RegisteredExpand.class.getName());
        Field singletons = serverMap.getDeclaredField("serverSingletonMap");
        singletons.setAccessible(true);
        ((Map<?, ?>) singletons.get(null)).remove("/expand/Server");
    }

    @Test
    public void aModuleNobodyRegisteredAnswersWithItsPlaceholder() {
        assertTrue(FunHandler.getInstance().getUnitedSdk() instanceof EmptyUnitedFunSDK);
        assertTrue(FunHandler.getInstance().getExpandSdk() instanceof EmptyExpandFunSDK);
        assertTrue(FunHandler.getInstance().getCrashSdk() instanceof EmptyCrashFunSDK);
    }

    @Test
    public void aRegisteredModuleIsHandedOutOnceCreated() {
        QModuleApi.addModuleConfig(RegisteredExpand.class.getName(),
                ModuleMeta.builderModuleMeta("/expand/Server", RegisteredExpand.class, true));
        Object first = FunHandler.getInstance().getExpandSdk();
        assertTrue(first instanceof RegisteredExpand);
        assertSame(first, FunHandler.getInstance().getExpandSdk());
    }
}
