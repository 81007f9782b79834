/*
 * Boots the SDK the way app startup does, running the manifest's initializers against a local
 * server. It then checks the context, routes, remote config version and module registrations.
 * Answers arrive through the main looper, so the helpers poll by idling the Robolectric main
 * looper and sleeping between checks.
 */
package com.q1.sdk.business.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.net.Router;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.startup.Q1AppInitializer;

import com.q1.sdk.module.api.QModuleApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import standin.server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SdkBootTest {

    private SdkServer mServer;

    /**
     * Q1Application.onCreate's call: the StartUpProvider meta-data of the manifest names the SDK's
     * initializers, which run dependencies first and fetch the SDK's settings from its server.
     */
    @Test
    public void theManifestsInitializersBootTheSdkAgainstItsServer() throws Exception {
        mServer = SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Q1AppInitializer keeps a static sInstance. Clearing it makes getInstance build a fresh
        // one for this application instead of reusing one left by an earlier test.
        Field instance = Q1AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        Q1AppInitializer.getInstance(app).discoverAndInitialize();

        // UtilsInitializer (SDKInitializer's dependency) set up the context; SDKInitializer read
        // the routes from the asset before BusinessInitializer's requests went out through them.
        assertSame(app, Q1ContextWrapper.getContext());
        assertFalse(Router.HOST_V2_EA.isEmpty());
        awaitRoutes("configVersion", "config", "time", "texts", "developerConfigVersion");

        // The expected version is the result field of the server's first configVersion reply, so
        // the test does not hard-code it.
        String version = JsonParser.parseString(mServer.exchanges("configVersion").get(0).reply)
                .getAsJsonObject().get("result").getAsString();
        awaitConfigVersion(version);
        assertEquals(version, CacheFactory.obtainRepository(ConfigRepository.class).getVersion());

        // the modules' initializers registered them: none of these answers with its placeholder
        for (String feature : new String[]{"login", "pay", "share", "push", "customer", "cmp", "ad"}) {
            Object module = QModuleApi.getModule("/" + feature + "/Server");
            // A module counts as registered only when getModule returns an object whose class name
            // does not start with Empty, the prefix the placeholder modules share.
            assertFalse(feature + ": " + module, module == null || module.getClass().getSimpleName().startsWith("Empty"));
        }
    }

    private void awaitRoutes(String... routes) throws InterruptedException {
        for (String route : routes) {
            List<SdkServer.Exchange> exchanges = mServer.exchanges(route);
            // Polls at most 200 times, 50 ms apart, which is about 10 seconds per route. After
            // that, the assertion below fails and lists every exchange the server saw.
            for (int i = 0; i < 200 && exchanges.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                exchanges = mServer.exchanges(route);
            }
            assertFalse("no request for " + route + " in " + mServer.exchanges(), exchanges.isEmpty());
        }
    }

    private void awaitConfigVersion(String version) throws InterruptedException {
        // Gives up silently after about 5 seconds; the caller's assertEquals then reports the
        // mismatch.
        for (int i = 0; i < 100 && !version.equals(CacheFactory.obtainRepository(ConfigRepository.class).getVersion()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
