/*
 * Checks how AnalyzeEvade.init loads the route asset into Router. In normal mode each command goes
 * to its own host for the current environment. In evade mode every command goes to the one domain
 * named in the config.
 */
package com.q1.sdk.common.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.q1.common.init.instance.UtilsInitializer;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.utils.AssetsUtils;
import com.q1.sdk.common.utils.Q1CacheUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyzeEvadeTest {

    private String mAsset;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        new UtilsInitializer().create(app);
        // Q1CacheUtils needs the application before init runs, because init stores the domain in
        // shared preferences and the first test reads it back.
        Q1CacheUtils.init(app);
        CommonConfig.setEnvironment(CommonConfig.ENVIRONMENT_EA);
        mAsset = AssetsUtils.readAssets(app, "api_router_def.json");
    }

    @Test
    public void theAssetRoutesEachCommandToItsHostForTheEnvironment() {
        AnalyzeEvade.getInstance().init(mAsset);

        assertFalse(CommonConfig.isEvade());
        assertEquals("http://v2-ea.vendor.example/api/overseas/sdk/v2/accounts/date", Router.makeUrl(Router.Cmd.SERVER_TIME));
        assertEquals("http://order-ea.vendor.example/v2/api/order/add", Router.makeUrl(Router.Cmd.OrderAddUrl));
        assertEquals("http://payconfirm-ea.vendor.example/v2/api/order/googleplayserverconfirm", Router.makeUrl(Router.Cmd.GoogleOrderConfirm));
        assertEquals("PID", RequestKeys.PID);
        assertEquals("sign", RequestKeys.SIGN);
        assertEquals("vendor.example", Q1CacheUtils.getSPreferencesData("q1_domain", String.class));

        // Changing the environment after init changes the host makeUrl returns without a new init,
        // so the host is chosen from the environment at call time.
        CommonConfig.setEnvironment(CommonConfig.ENVIRONMENT_DEBUG);
        assertEquals("http://v2.debug.vendor.example:800/api/overseas/sdk/v2/accounts/date", Router.makeUrl(Router.Cmd.SERVER_TIME));
    }

    @Test
    public void evadeModeSendsEverythingToTheOneDomain() throws Exception {
        JSONObject config = new JSONObject(mAsset);
        // The asset is parsed and edited only in memory: evade is set to the string 1, and
        // list.domain is set to the single host.
        config.put("evade", "1");
        config.getJSONObject("list").put("domain", "gate.vendor.example");
        AnalyzeEvade.getInstance().init(config.toString());

        assertTrue(CommonConfig.isEvade());
        assertEquals("gate.vendor.example", Router.HOST);
        assertArrayEquals(new String[]{"gate.vendor.example"}, AnalyzeEvade.getInstance().getHosts());
        // In evade mode the URL uses https, while the per-command hosts above use http.
        assertTrue(Router.makeUrl(Router.Cmd.SERVER_TIME).startsWith("https://gate.vendor.example"));

        // Re-initialising from the unedited asset turns evade off again, since the AnalyzeEvade
        // singleton is shared with later tests.
        AnalyzeEvade.getInstance().init(mAsset);
    }
}
