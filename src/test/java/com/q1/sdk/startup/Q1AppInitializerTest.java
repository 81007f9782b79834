/*
 * Tests how Q1AppInitializer finds initializers in the meta-data of StartUpProvider and creates
 * them. declareProvider registers the provider with the package manager, naming the given classes
 * with the value "com.q1.startup" and adding one decoy entry. The test initializers log their
 * creation into a shared static list. reset clears that list and nulls the singleton by
 * reflection, so each test builds a fresh initializer from its own context. The tests check that
 * dependencies are created first and only once, that a repeated discovery does nothing, and that a
 * dependency cycle fails with an IllegalStateException at the root of the cause chain.
 */
package com.q1.sdk.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Q1AppInitializerTest {

    /**
     * Shared by all test initializers and cleared in reset, so the order of entries is the order
     * of create calls.
     */
    static final List<String> created = new ArrayList<>();

    /**
     * Has no dependencies. Second depends on it.
     */
    public static class First implements Initializer<String> {
        @Override public String create(Context context) { created.add("First"); return "first"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }

    public static class Second implements Initializer<String> {
        @Override public String create(Context context) { created.add("Second"); return "second"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.<Class<? extends Initializer<?>>>singletonList(First.class);
        }
    }

    /**
     * CycleA and CycleB each depend on the other, which forms a cycle of two.
     */
    public static class CycleA implements Initializer<Void> {
        @Override public Void create(Context context) { return null; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.<Class<? extends Initializer<?>>>singletonList(CycleB.class);
        }
    }

    public static class CycleB implements Initializer<Void> {
        @Override public Void create(Context context) { return null; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.<Class<? extends Initializer<?>>>singletonList(CycleA.class);
        }
    }

    @Before
    public void reset() throws Exception {
        created.clear();
        // Without this reset, getInstance would return the instance from an earlier test, still
        // initialized and bound to that test's provider.
        Field instance = Q1AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private Context declareProvider(String... initializers) {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo info = new ProviderInfo();
        info.packageName = app.getPackageName();
        info.name = StartUpProvider.class.getName();
        info.authority = app.getPackageName() + ".startup";
        info.metaData = new Bundle();
        for (String name : initializers) {
            // Only entries with this value are treated as initializers.
            info.metaData.putString(name, "com.q1.startup");
        }
        // The value differs, and the test expects this entry to be skipped; no class exists with
        // this name.
        info.metaData.putString(First.class.getName() + "Ignored", "other");
        // Registers the provider so that its meta-data can be found through the package manager.
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);
        return app;
    }

    @Test
    public void createsWhatTheProviderNamesDependenciesFirstOnce() {
        // Second is listed before First, but First must be created first. Both are also named
        // directly, yet each must be created exactly once, which gives a total of 2.
        Context app = declareProvider(Second.class.getName(), First.class.getName());
        Q1AppInitializer initializer = Q1AppInitializer.getInstance(app);
        initializer.discoverAndInitialize();
        assertEquals(2, created.size());
        assertEquals("First", created.get(0));
        assertTrue(initializer.isInitialize());
        // A second discovery must create nothing more, so the count stays at 2.
        initializer.discoverAndInitialize();
        assertEquals(2, created.size());
    }

    @Test
    public void aDependencyCycleFails() {
        Context app = declareProvider(CycleA.class.getName());
        try {
            Q1AppInitializer.getInstance(app).discoverAndInitialize();
            fail("a cycle must not initialize");
        } catch (RuntimeException expected) {
            // The failure may arrive wrapped, so the cause chain is followed to its root before
            // the type is checked.
            Throwable root = expected;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            assertTrue(root instanceof IllegalStateException);
        }
    }
}
