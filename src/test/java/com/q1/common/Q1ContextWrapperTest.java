/*
 * Runs the startup path: it registers the StartUpProvider with meta-data naming an Initializer and
 * resets the Q1AppInitializer singleton. discoverAndInitialize must then run that initializer
 * after its dependency, UtilsInitializer. The test then checks that Q1ContextWrapper holds the
 * application and that SpUtils works once it is initialized. Last, it checks how getTopActivity
 * chooses between the tracked activity stack and the main activity.
 */
package com.q1.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.os.Bundle;

import com.q1.common.init.instance.UtilsInitializer;
import com.q1.common.util.SpUtils;
import com.q1.sdk.startup.Initializer;
import com.q1.sdk.startup.Q1AppInitializer;
import com.q1.sdk.startup.StartUpProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Q1ContextWrapperTest {

    /** An SDK initializer as the SDK's own declare it: depending on UtilsInitializer. */
    public static class DependsOnUtils implements Initializer<Context> {
        @Override
        public Context create(Context context) {
            // create runs after UtilsInitializer, so the wrapper's context is expected to be set
            // already when it is read here.
            return Q1ContextWrapper.getContext();
        }

        @Override
        public List<Class<? extends Initializer<?>>> dependencies() {
            return Collections.<Class<? extends Initializer<?>>>singletonList(UtilsInitializer.class);
        }
    }

    @Test
    public void startUpGivesTheContextAndTracksTheActivityStack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the singleton by reflection makes getInstance build a new one, so discovery
        // runs again even if an instance already exists in this process.
        Field instance = Q1AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ProviderInfo info = new ProviderInfo();
        info.packageName = app.getPackageName();
        info.name = StartUpProvider.class.getName();
        info.authority = app.getPackageName() + ".startup";
        info.metaData = new Bundle();
        // Discovery reads meta-data keyed by the initializer's class name with the value
        // "com.q1.startup" to find it.
        info.metaData.putString(DependsOnUtils.class.getName(), "com.q1.startup");
        shadowOf(app.getPackageManager()).addOrUpdateProvider(info);

        Q1AppInitializer.getInstance(app).discoverAndInitialize();

        assertSame(app, Q1ContextWrapper.getContext());
        SpUtils.putString("k", "v");
        assertEquals("v", SpUtils.getString("k"));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        Q1ContextWrapper.setMainActivity(first.get());
        // With two live activities, the one created last is the top.
        assertSame(second.get(), Q1ContextWrapper.getTopActivity());

        second.get().finish();
        assertSame("a finishing top is passed over", first.get(), Q1ContextWrapper.getTopActivity());
        second.destroy();

        // After second is destroyed, finishing by class must finish first, the tracked activity
        // that remains.
        Q1ContextWrapper.finishActivity(Activity.class);
        assertEquals(true, first.get().isFinishing());
        assertSame("with the stack empty the main activity is the answer", first.get(),
                Q1ContextWrapper.getTopActivity());
    }
}
