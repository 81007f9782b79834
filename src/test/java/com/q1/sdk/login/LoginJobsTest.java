/*
 * Exercises the login flows the game calls on SDKLoginApi (guest, Google, Facebook, email, binding
 * and auto login) against a local server that logs each request by route. Every outcome, from the
 * login callback or an email callback, goes into one queue, mResults. The helpers success, error
 * and next take its oldest entry, polling the main looper until one arrives. Third-party sign-ins
 * appear as alert dialogs, which answerSignIn answers with a positive or negative button. Each
 * test begins with logoutAll, because login state is shared across the whole process.
 */
package com.q1.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.ModulesBoot;
import com.q1.sdk.business.SDKLoginApi;
import com.q1.sdk.common.callback.IQ1Callback;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.error.login.LoginErrorType;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.login.server.callback.SDKLoginCallback;
import com.q1.sdk.login.server.constants.EmailType;
import com.q1.sdk.login.server.data.GuestAccountCandidate;
import com.q1.sdk.login.server.data.LoginResult;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.ui.AccountConflictDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.SdkServer;

/**
 * The login jobs as the game drives them through SDKLoginApi, against the stand-in SDK server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private static final String MAIL = "player@example.com";

    private ModulesBoot mBoot;
    private SdkServer mServer;
    /**
     * A CopyOnWriteArrayList, so entries added by callbacks and the test thread's removals do not
     * interfere. Results are always consumed oldest first.
     */
    private final List<Object> mResults = new CopyOnWriteArrayList<>();

    @Before
    public void boot() throws Exception {
        mBoot = ModulesBoot.start();
        mServer = mBoot.server;
        SDKLoginApi.getInstance().setLoginCallback(new SDKLoginCallback() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                mResults.add(loginResult);
            }

            @Override
            public void onError(LoginError loginError) {
                mResults.add(loginError);
            }

            @Override
            public void onLogout() {
                mResults.add("logout");
            }
        });
        // The SDK and the sign-in services are process-wide: each test starts signed out.
        SDKLoginApi.getInstance().logoutAll();
    }

    @After
    public void stopServer() {
        mBoot.stop();
        mServer.stop();
    }

    @Test
    public void guestLoginGivesTheGameTheServersAccount() throws Exception {
        SDKLoginApi.getInstance().guestLogin();

        LoginResult result = success(PlatformConstants.Guest);
        assertFalse(result.getUserInfo().getUserId().isEmpty());
        assertEquals(result.getUserInfo().getUserId(), UserSpUtils.getUserId());
        // The server log shows the account came from a guestLogin request, not from stored local
        // state.
        assertFalse(mServer.exchanges("guestLogin").isEmpty());
    }

    @Test
    public void googleAndFacebookSignInLogInThroughTheServersThirdPartyLogin() throws Exception {
        SDKLoginApi.getInstance().googleLogin();
        answerSignIn(DialogInterface.BUTTON_POSITIVE);
        String googleUser = success(PlatformConstants.GOOGLE).getUserInfo().getUserId();

        SDKLoginApi.getInstance().facebookLogin();
        answerSignIn(DialogInterface.BUTTON_POSITIVE);
        String facebookUser = success(PlatformConstants.Facebook).getUserInfo().getUserId();

        // Each sign-in made one thirdLogin request, and the server gave out a different user for
        // each platform.
        assertEquals(2, mServer.exchanges("thirdLogin").size());
        assertFalse(googleUser.equals(facebookUser));
    }

    @Test
    public void cancelledSignInsReachTheGameAsCancelsAndSendNothing() throws Exception {
        SDKLoginApi.getInstance().googleLogin();
        answerSignIn(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginErrorType.GOOGLE_LOGIN_CANCEL, error().getLoginErrorType());

        SDKLoginApi.getInstance().facebookLogin();
        answerSignIn(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginErrorType.FACEBOOK_LOGIN_CANCEL, error().getLoginErrorType());

        // A cancelled sign-in fails locally with the platform's cancel type and sends no
        // thirdLogin request.
        assertTrue(mServer.exchanges("thirdLogin").isEmpty());
    }

    @Test
    public void aFacebookSessionIsReusedUntilLogout() throws Exception {
        SDKLoginApi.getInstance().facebookLogin();
        answerSignIn(DialogInterface.BUTTON_POSITIVE);
        success(PlatformConstants.Facebook);

        // The second login shows no sign-in dialog. The assertNull below can see this only because
        // answerSignIn reset the dialog shadow after the first login.
        SDKLoginApi.getInstance().facebookLogin();
        success(PlatformConstants.Facebook);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // logoutAll drops the session, so the next Facebook login asks again, and a cancel now
        // ends it with an error.
        SDKLoginApi.getInstance().logoutAll();
        SDKLoginApi.getInstance().facebookLogin();
        answerSignIn(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginErrorType.FACEBOOK_LOGIN_CANCEL, error().getLoginErrorType());
    }

    @Test
    public void theConflictChooserPutsThePlayGamesAccountFirstAndConfirmsTheChosenOne() throws Exception {
        GuestAccountCandidate guest = candidate(11, 0);
        GuestAccountCandidate playGames = candidate(12, Integer.parseInt(PlatformConstants.GooglePlay.getUserType()));
        List<GuestAccountCandidate> chosen = new ArrayList<>();
        // The null entry is dropped, so the list shows two items. The play games account, though
        // passed last, is placed first, marked recommended and preselected.
        AccountConflictDialog dialog = new AccountConflictDialog(Arrays.asList(guest, null, playGames), chosen::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.q1_sdk_rv_account_conflict);
        // Measuring the list at 800 wide and laying it out creates its item views, so getChildAt
        // below returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 800, 1000);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.q1_sdk_tv_account_conflict_recommend).getVisibility());
        assertTrue(first.findViewById(R.id.q1_sdk_ll_account_conflict_item).isSelected());

        // Clicking the second item, the guest, moves the selection to it. Confirm then hands
        // exactly that candidate to the callback and closes the dialog.
        list.getChildAt(1).performClick();
        dialog.findViewById(R.id.q1_sdk_btn_account_conflict_confirm).performClick();
        assertEquals(Collections.singletonList(guest), chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bindingFacebookToTheGuestAccountKeepsItsUser() throws Exception {
        SDKLoginApi.getInstance().guestLogin();
        String guest = success(PlatformConstants.Guest).getUserInfo().getUserId();

        SDKLoginApi.getInstance().bindingThird(PlatformConstants.Facebook);
        answerSignIn(DialogInterface.BUTTON_POSITIVE);
        LoginResult bound = success(PlatformConstants.Facebook);

        assertTrue(bound.isBinding());
        assertEquals(guest, bound.getUserInfo().getUserId());
        assertEquals(1, mServer.exchanges("userBind").size());

        SDKLoginApi.getInstance().unBinding(PlatformConstants.Facebook);
        assertTrue(success(PlatformConstants.Facebook).isUnBinding());
        // A second unbind of the same platform is refused by the server and reaches the game as
        // Q1SER_100301403.
        SDKLoginApi.getInstance().unBinding(PlatformConstants.Facebook);
        assertEquals(LoginErrorType.Q1SER_100301403, error().getLoginErrorType());
    }

    @Test
    public void anEmailBoundToTheGuestAccountIsFoundByTheQuery() throws Exception {
        SDKLoginApi.getInstance().guestLogin();
        String guest = success(PlatformConstants.Guest).getUserInfo().getUserId();
        SDKLoginApi.getInstance().emailSending(MAIL, EmailType.Bind, record());
        // Consumes the send result, so the binding outcome becomes the next entry in the queue.
        next();

        // The captcha is taken from what the server issued for this address, as if the player had
        // read it from the mail.
        SDKLoginApi.getInstance().emailBinding(MAIL, mServer.captcha(MAIL), EmailType.Bind);
        LoginResult bound = success(PlatformConstants.Email);
        assertTrue(bound.isBinding());
        assertEquals(guest, bound.getUserInfo().getUserId());

        SDKLoginApi.getInstance().emailQueryBind(MAIL, EmailType.Login, record());
        // The query's success data is the raw JSON text, which is checked for the isBind flag.
        assertTrue(((String) next()).contains("\"isBind\":true"));
    }

    @Test
    public void theEmailCodeLogsInAndAWrongCodeIsTheServersError() throws Exception {
        SDKLoginApi.getInstance().emailSending(MAIL, EmailType.Login, record());
        assertEquals(Integer.valueOf(LoginErrorType.SEND_SUCCESS.getCode()), next());
        String code = mServer.captcha(MAIL);
        assertNotNull(code);

        // The wrong code is any six digits other than the issued ones: 111111 if the issued code
        // happens to be 000000, otherwise 000000.
        SDKLoginApi.getInstance().emailLogin(MAIL, code.equals("000000") ? "111111" : "000000");
        assertEquals(LoginErrorType.Q1SER_100201402, error().getLoginErrorType());

        SDKLoginApi.getInstance().emailLogin(MAIL, code);
        success(PlatformConstants.Email);
        // The body of the first emailSend request must not contain the address in plain text.
        assertFalse(mServer.exchanges("emailSend").get(0).body.contains(MAIL));
    }

    @Test
    public void autoLoginRefreshesTheTokenAndFallsBackToTheLastPlatformWhenRefused() throws Exception {
        SDKLoginApi.getInstance().guestLogin();
        String guest = success(PlatformConstants.Guest).getUserInfo().getUserId();
        // Saved before auto login, so the test can check that the refresh replaced it.
        String oldSession = UserSpUtils.getSession();

        SDKLoginApi.getInstance().autoLogin();
        LoginResult refreshed = success(PlatformConstants.Session);
        assertEquals(guest, refreshed.getUserInfo().getUserId());
        assertFalse(oldSession.equals(UserSpUtils.getSession()));

        // With the refresh token set to a value the server refuses, autoLogin falls back to the
        // last platform used, guest, and ends with the same user.
        UserSpUtils.saveRefreshToken("refused");
        SDKLoginApi.getInstance().autoLogin();
        assertEquals(guest, success(PlatformConstants.Guest).getUserInfo().getUserId());
    }

    /** A callback of the email calls that records what it gets among the login results. */
    private <T> IQ1Callback<T> record() {
        // Errors are queued as one string of code and message rather than a LoginError, so tests
        // read them through next, not error.
        return new IQ1Callback<T>() {
            @Override
            public void onSuccess(T data) {
                mResults.add(data);
            }

            @Override
            public void onError(int code, String msg) {
                mResults.add(code + " " + msg);
            }
        };
    }

    private static GuestAccountCandidate candidate(int userId, int userType) {
        GuestAccountCandidate candidate = new GuestAccountCandidate();
        candidate.setUserId(userId);
        candidate.setUserType(userType);
        candidate.setCode("code" + userId);
        return candidate;
    }

    private void answerSignIn(int button) throws Exception {
        // Waits for a showing sign-in dialog, then presses the given button. Resetting the shadow
        // afterwards means the next wait only finds a new dialog.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowAlertDialog.reset();
    }

    private LoginResult success(PlatformConstants platform) throws Exception {
        Object result = next();
        assertTrue("expected a login, got " + result, result instanceof LoginResult);
        // Checks both that the oldest result is a login and which platform it reports, so an
        // out-of-order result fails here rather than later.
        assertEquals(platform, ((LoginResult) result).getConstants());
        return (LoginResult) result;
    }

    private LoginError error() throws Exception {
        Object result = next();
        assertTrue("expected an error, got " + result, result instanceof LoginError);
        return (LoginError) result;
    }

    private Object next() throws Exception {
        await(() -> !mResults.isEmpty());
        // Removes from the front, so results are consumed in the order they arrived.
        return mResults.remove(0);
    }

    private interface Condition {
        boolean holds();
    }

    private static void await(Condition condition) throws InterruptedException {
        // Runs at most 200 rounds of idling the main looper and sleeping 25 ms, about 5 seconds.
        // The condition is then checked once more, and if it is still false the test fails with
        // "timed out".
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.holds());
    }
}
