/*
 * Checks the device facts that OKSDK.init gathers under Robolectric. For a brand whose notch comes
 * from a system property, it checks the notch flag and height and the app version and build. A
 * brand without that property must report no notch and a height of zero. Each test sets the brand
 * before init, so init reads the shadowed values.
 */
package com.ok.unitycore.core;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Device facts that OKSDK.init gathers, with the brand's notch. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs after every test so the next test's OKSDK.init starts without the state the
        // previous init left behind.
        OKSDK.clear();
    }

    @Test
    public void xiaomiNotchComesFromItsSystemProperty() {
        ShadowBuild.setBrand("Xiaomi");
        ShadowSystemProperties.override("ro.miui.notch", "1");
        OKSDK.init(mContext);
        DeviceInfo info = DeviceInfo.getInstance();
        assertTrue(info.getHasNotch());
        // The notch height must equal the platform's status bar height, which is looked up by name
        // among the android package's dimensions.
        int id = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(mContext.getResources().getDimensionPixelSize(id), info.getNotchHeight());
        assertEquals("1.0.79", info.getAppVersion());
        assertEquals("79", info.getAppBuild());
    }

    @Test
    public void deviceWithoutCutoutHasNoNotch() {
        ShadowBuild.setBrand("Google");
        OKSDK.init(mContext);
        assertFalse(DeviceInfo.getInstance().getHasNotch());
        assertEquals(0, DeviceInfo.getInstance().getNotchHeight());
    }
}
