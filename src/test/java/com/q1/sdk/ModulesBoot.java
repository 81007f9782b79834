/*
 * Builds one started program per test. The constructor resets static state by reflection, starts
 * SdkServer and runs the start-up initializers. It then walks a plain Activity through create,
 * start and resume, calling SDKApi's matching hooks by hand, and drains the main looper. Tests
 * call start in @Before and stop in @After, and use idle and await to let posted work run.
 */
package com.q1.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.adjust.sdk.StandInAdjustServer;
import com.facebook.appevents.StandInAppEvents;
import com.q1.sdk.ad.platform.adjust.AdjustSDK;
import com.q1.sdk.startup.Q1AppInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.server.SdkServer;

/**
 * The start as the program makes it, for the modules' tests: the stand-in SDK server, the
 * manifest's initializers (Q1Application.onCreate; QInitializer runs the SDK's appInit once, through
 * Q1SDKWrapper.init) and an activity whose lifecycle reaches the SDK (Q1UnityActivity). What a new
 * process starts without (the start-up graph run, Adjust's state, the stand-in services' records)
 * is cleared first.
 */
public final class ModulesBoot {

    public final SdkServer server;
    public final Application app;
    public final ActivityController<Activity> activity;

    private ModulesBoot() throws Exception {
        // Nulling sInstance means getInstance below builds a new initializer rather than handing
        // back one that has already run.
        setStatic(Q1AppInitializer.class, "sInstance", null);
        setStatic(AdjustSDK.class, "adjustConfig", null);
        setStatic(AdjustSDK.class, "hasInitAdjust", false);
        StandInAdjustServer.reset();
        StandInAppEvents.reset();
        server = SdkServer.start();
        app = RuntimeEnvironment.getApplication();
        Q1AppInitializer.getInstance(app).discoverAndInitialize();
        activity = Robolectric.buildActivity(Activity.class).create();
        // A plain Activity knows nothing of SDKApi, so its hooks are called here by hand in
        // lifecycle order: onCreate after create, onResume after resume.
        SDKApi.getInstance().onCreate(activity.get(), null);
        activity.start().resume();
        SDKApi.getInstance().onResume();
        idle();
    }

    public static ModulesBoot start() throws Exception {
        return new ModulesBoot();
    }

    /**
     * Ends the activity. The server keeps running (start hands the running one to the next test):
     * the SDK's requests still in flight keep reaching it rather than the hosts they name.
     */
    public void stop() {
        activity.pause().stop().destroy();
    }

    public static void idle() {
        // Runs every task due now on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 100 rounds of idle plus a 50 ms sleep. After one last idle it returns even if
        // the condition never held, so callers must assert the outcome themselves.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(50);
        }
        idle();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
