/*
 * Checks putSignParams against a signature computed independently in the test: HMAC-SHA256 keyed
 * with the UTF-8 app key, over the parameters and the body.
 */
package com.q1.sdk.common.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.q1.common.init.instance.UtilsInitializer;
import com.q1.sdk.common.constants.RequestKeys;
import com.q1.sdk.common.net.AnalyzeEvade;
import com.q1.sdk.common.utils.AssetsUtils;
import com.q1.sdk.common.utils.MetaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class HttpParamsHelperTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        new UtilsInitializer().create(app);
        AnalyzeEvade.getInstance().init(AssetsUtils.readAssets(app, "api_router_def.json"));
    }

    @Test
    public void theSignIsTheAppKeysHmacOverTheLowercasedSortedParamsAndBody() throws Exception {
        Map<String, Object> params = new TreeMap<>();
        params.put("UserName", "a b");
        params.put("Age", 7);
        Map<String, Object> body = Collections.<String, Object>singletonMap("k", "v");

        String sign = HttpParamsHelper.putSignParams(params, body);

        // Keys are lowercased and sorted (age, body, username) and joined as key=value with &. The
        // body map enters as JSON under the key body. The signed values are not yet encoded, so
        // the space in "a b" stays a space.
        String signed = "age=7&body={\"k\":\"v\"}&username=a b";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(MetaUtils.appKey().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))) {
            // The expected sign is lowercase hex with two digits per byte, 64 characters for the
            // 32-byte SHA-256 output.
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), sign);
        assertEquals(sign, params.get(RequestKeys.SIGN));
        // After signing, the caller's map holds the form-encoded value, with the space turned into
        // a plus. The sign itself is added under RequestKeys.SIGN.
        assertEquals("a+b", params.get("UserName"));
    }
}
