/*
 * Tests the SDK's windows under Robolectric with a game activity set as the main activity. Most
 * tests show a window through UIManager, click views in the latest dialog, and then check
 * callbacks, saved choices, started intents and UIManager's stack of windows. The web tests open a
 * page through WebViewManager, build the started activity from its intent, and drive the WebView's
 * client and its JavaScript bridge by hand. UIManager is a singleton, so it is emptied before and
 * after every test, and idle runs posted main-thread work after each step.
 */
package com.q1.sdk.window.ui.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Switch;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.init.instance.UtilsInitializer;
import com.q1.sdk.window.R;
import com.q1.sdk.window.WebViewManager;
import com.q1.sdk.window.interf.EuCmpCallback;
import com.q1.sdk.window.interf.PrivacyPolicyCallback;
import com.q1.sdk.window.ui.help.CmpEuSpHelper;
import com.q1.sdk.window.widgets.webview.H5WebViewActivity;
import com.q1.sdk.window.widgets.webview.WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The windows' jobs as the SDK opens them: the dialog stack of UIManager, the EU consent and
 * privacy dialogs, the network tip, the update dialog, and the in-app browser with its JS bridge
 * (the helper panel's data among its answers).
 */
@RunWith(RobolectricTestRunner.class)
public class WindowJobsTest {

    private ActivityController<Activity> mGame;

    @Before
    public void startLibraryAndGame() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the utilities initializer runs here, not full start-up discovery.
        new UtilsInitializer().create(app);
        mGame = Robolectric.buildActivity(Activity.class).setup();
        Q1ContextWrapper.setMainActivity(mGame.get());
        // Releases any windows left open by an earlier test on the singleton, so that size and
        // top-window checks start from zero.
        UIManager.getInstance().releaseALl();
        idle();
    }

    @After
    public void stop() {
        UIManager.getInstance().releaseALl();
        idle();
        // The game activity is destroyed after its windows are released.
        mGame.destroy();
    }

    @Test
    public void privacyPolicyAgreeCallsBackAndClosesRefuseKeepsItOpen() {
        List<String> calls = new ArrayList<>();
        UIManager.getInstance().show(CommonUIWindow.PrivacyPolicyDialog, new PrivacyPolicyCallback() {
            public void onAgreed() { calls.add("agreed"); }
            public void onRefused() { calls.add("refused"); }
            public void onClickPrivacyPolicy() { }
            public void onClickUserAgreement() { }
        }, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Refuse calls onRefused but keeps the dialog open. Only agree closes it and removes it
        // from UIManager.
        click(dialog, R.id.btn_refuse_bc_pr02);
        assertTrue(dialog.isShowing());
        click(dialog, R.id.btn_agree_bc_pr03);
        assertEquals("[refused, agreed]", calls.toString());
        assertFalse(dialog.isShowing());
        assertEquals(0, UIManager.getInstance().size());
    }

    @Test
    public void euConsentManageOpensOnTopAndAgreeSavesTheSwitchesAndClosesBoth() {
        List<String> ends = new ArrayList<>();
        // The cast gives the lambda its target type as an EuCmpCallback.
        UIManager.getInstance().show(CommonUIWindow.EuCmpDialog, (EuCmpCallback) () -> ends.add("end"));
        idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The config button opens the manage dialog on top of the consent dialog, so both are on
        // the stack.
        click(consent, R.id.btn_config_prower_pr01);

        Dialog manage = ShadowDialog.getLatestDialog();
        assertSame(CommonUIWindow.EuCmpManageDialog, UIManager.getInstance().getTopUIWindow());
        assertEquals(2, UIManager.getInstance().size());
        ((Switch) manage.findViewById(R.id.sw_marketing_ads)).setChecked(true);
        ((Switch) manage.findViewById(R.id.sw_measurement_mp)).setChecked(false);
        // Agree on the manage dialog saves both switch states through CmpEuSpHelper, calls the end
        // callback once, and closes both dialogs.
        click(manage, R.id.btn_agree_bc_pr03);

        assertTrue(CmpEuSpHelper.hasAgreeMarketingAds());
        assertFalse(CmpEuSpHelper.hasAgreeAnalyzingMp());
        assertEquals("[end]", ends.toString());
        assertFalse(manage.isShowing());
        assertFalse(consent.isShowing());
        assertEquals(0, UIManager.getInstance().size());
    }

    @Test
    public void backReleasesOnlyTheTopWindowUntilOneIsLeft() {
        UIManager ui = UIManager.getInstance();
        ui.show(CommonUIWindow.LoadingDialog);
        ui.show(CommonUIWindow.ConfigTipDialog);
        idle();
        assertSame(CommonUIWindow.ConfigTipDialog, ui.getTopUIWindow());
        // canGoBack is true only while more than one window is open.
        assertTrue(ui.canGoBack());

        // back releases only the top window, and the window below it is shown again.
        ui.back();
        idle();
        assertSame(CommonUIWindow.LoadingDialog, ui.getTopUIWindow());
        assertTrue(ui.getTopUI().isShowing());
        assertFalse(ui.canGoBack());

        // With one window left, back still releases it, even though canGoBack is false, which
        // leaves no top window.
        ui.back();
        idle();
        assertNull(ui.getTopUIWindow());
    }

    @Test
    public void showingALowerWindowAgainBringsItToTheTop() {
        UIManager ui = UIManager.getInstance();
        ui.show(CommonUIWindow.LoadingDialog);
        ui.show(CommonUIWindow.ConfigTipDialog);
        // Showing a window that is already on the stack moves it to the top and does not add it a
        // second time, so the size stays at 2.
        ui.show(CommonUIWindow.LoadingDialog);
        idle();
        assertSame(CommonUIWindow.LoadingDialog, ui.getTopUIWindow());
        assertEquals(2, ui.size());
    }

    @Test
    public void networkTipOpensTheWirelessSettingsAndCloses() {
        UIManager.getInstance().show(CommonUIWindow.NetworkTipDialog);
        idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        // Confirm starts the wireless settings through the application context, not the game
        // activity, and the tip stays open until its close view is clicked.
        click(tip, R.id.btn_confirm_bc_nw02);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        click(tip, R.id.tv_close_tip_bc_nw03);
        assertFalse(tip.isShowing());
    }

    @Test
    public void updateApkOpensTheStorePageInTheBrowserWhenNoAppTakesIt() {
        // The first element of the argument array is the store URL, which the test later expects
        // in the browser intent.
        UIManager.getInstance().show(CommonUIWindow.UpdateApkDialog, new Serializable[]{"http://store.example/arena", false, 1});
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.btn_update_apk);

        // No app resolves the store link, so the dialog falls back to H5WebViewActivity, started
        // from the game activity with the URL as the "url" extra.
        Intent web = shadowOf(mGame.get()).getNextStartedActivity();
        assertEquals(H5WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://store.example/arena", web.getStringExtra("url"));
    }

    @Test
    public void h5PageOpensAndItsBridgeCallsReachTheirHandlers() throws Exception {
        WebViewManager.showH5WebView("http://help.example/faq", true);
        Intent intent = shadowOf(mGame.get()).getNextStartedActivity();
        assertEquals("http://help.example/faq", intent.getStringExtra("url"));
        // The page is built from the intent that was actually started, so the loaded URL comes
        // through that intent's extra.
        ActivityController<H5WebViewActivity> page = Robolectric.buildActivity(H5WebViewActivity.class, intent).setup();
        WebView webView = page.get().findViewById(R.id.iv_web);
        assertEquals("http://help.example/faq", shadowOf(webView).getLastLoadedUrl());

        // the page asks for the helper panel's SDK section, and hides the navigation bar
        sendFromPage(webView, "{\"handlerName\":\"triggerNativeEvent\",\"callbackId\":\"cb1\","
                + "\"data\":{\"eventName\":\"checkSdkLocalInfo\"}}");
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The reply is the single argument of the evaluated JS call. It is a JSON string that
        // holds JSON, so wrapping it as {"r": ...} decodes the outer string and a second parse
        // reads the response.
        String reply = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        JSONObject response = new JSONObject(new JSONObject("{\"r\":" + reply + "}").getString("r"));
        assertEquals("cb1", response.getString("responseId"));
        JSONObject section = response.getJSONObject("responseData");
        assertEquals("0", section.getString("code"));
        // The first entry of the SDK section is Q1_APPID, with the value expected here.
        assertEquals("Q1_APPID", section.getJSONArray("data").getJSONObject(0).getString("key"));
        assertEquals("1079", section.getJSONArray("data").getJSONObject(0).getString("value"));

        sendFromPage(webView, "{\"handlerName\":\"shouldShowNavigationBar\",\"data\":{\"show\":false}}");
        assertEquals(View.GONE, page.get().findViewById(R.id.rl_bar).getVisibility());

        // The close handler finishes the page activity.
        sendFromPage(webView, "{\"handlerName\":\"close\"}");
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void webViewLoadsWithTheSessionShowsLoadingAndHandsAppLinksOn() {
        WebViewManager.showWebView("http://news.example/today", true, true);
        Intent intent = shadowOf(mGame.get()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, intent).setup();
        idle();
        WebView webView = page.get().findViewById(R.id.web_content);
        assertEquals("http://news.example/today", shadowOf(webView).getLastLoadedUrl());
        // The page is loaded with the "q1-passport-session" header among its extra HTTP headers.
        assertTrue(shadowOf(webView).getLastAdditionalHttpHeaders().containsKey("q1-passport-session"));
        // The loading dialog stays on top until the client reports the page finished, and then it
        // is released.
        assertSame(CommonUIWindow.LoadingDialog, UIManager.getInstance().getTopUIWindow());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageFinished(webView, "http://news.example/today");
        idle();
        assertEquals(0, UIManager.getInstance().size());

        // a mail link goes to the app that handles it
        Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:help@example.com"));
        mail.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        // The registered intent must match the one the client builds: ACTION_VIEW, the BROWSABLE
        // category and the mailto data. Only then does the link resolve to an app.
        shadowOf(page.get().getPackageManager()).addResolveInfoForIntent(mail, mailApp);
        // true means the client handled the link and started the mail app. An http link returns
        // false, so the WebView loads it itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        assertEquals("mailto:help@example.com", shadowOf(page.get()).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://news.example/next"));
    }

    private static void sendFromPage(WebView webView, String message) throws Exception {
        // The page's bridge is looked up under the name "WVJBInterface" and called the way page
        // script would call it.
        Object bridge = shadowOf(webView).getJavascriptInterface("WVJBInterface");
        Method send = bridge.getClass().getMethod("send", String.class);
        // setAccessible lets send be invoked even when the bridge's class is not public. The idle
        // afterwards runs the handler work that was posted.
        send.setAccessible(true);
        send.invoke(bridge, message);
        idle();
    }

    private static void click(Dialog dialog, int id) {
        // Clicks the view with this id in the given dialog, then idles so that the effects of the
        // click are visible to the next assertion.
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
