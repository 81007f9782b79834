/*
 * Drives the BC privacy dialog through SDKOpenCmpApi after the modules boot against the server.
 * Each PrivacyStatus the listener receives is recorded, so the test can check what the game is
 * told. ModulesBoot.idle runs the queued main-thread work after every show or click, so the dialog
 * state and answers are settled before each assertion.
 */
package com.q1.sdk.cmp.platform.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.q1.sdk.ModulesBoot;
import com.q1.sdk.cmp.server.callback.BcCmpListenter;
import com.q1.sdk.cmp.server.data.PrivacyPolicySetting;
import com.q1.sdk.cmp.server.data.PrivacyStatus;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.open.SDKOpenCmpApi;
import com.q1.sdk.window.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The BC privacy dialog as Q1SDKWrapper.OpenPrivacyPolicy shows it: refuse, agree, remembered, reset. */
@RunWith(RobolectricTestRunner.class)
public class CmpJobsTest {

    private ModulesBoot mBoot;
    private final List<PrivacyStatus> mAnswers = new ArrayList<>();

    @Before
    public void boot() throws Exception {
        mBoot = ModulesBoot.start();
        // the server's config turns the privacy policy on
        ModulesBoot.await(() -> CacheFactory.obtainRepository(ConfigRepository.class).getIsPrivacyPolicy() == 1);
        // Clears any agreement a previous test stored, so every test starts with the dialog still
        // to be shown.
        SDKOpenCmpApi.reset();
    }

    @After
    public void stop() {
        mBoot.stop();
    }

    @Test
    public void refuseThenAgreeReachTheGameAndTheAgreementIsKeptUntilReset() {
        show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_refuse_bc_pr02).performClick();
        ModulesBoot.idle();
        assertEquals("[PrivacyRefuse]", mAnswers.toString());
        assertTrue("refusing without isExit leaves the dialog up", dialog.isShowing());

        dialog.findViewById(R.id.btn_agree_bc_pr03).performClick();
        ModulesBoot.idle();
        assertEquals("[PrivacyRefuse, PrivacyAgree]", mAnswers.toString());
        assertFalse(dialog.isShowing());

        // Showing again after agreeing answers PrivacyAgree at once from the stored agreement and
        // opens no new dialog. The latest dialog is therefore still the closed one.
        show();
        assertEquals("an agreement is not asked again", "[PrivacyRefuse, PrivacyAgree, PrivacyAgree]", mAnswers.toString());
        assertTrue(ShadowDialog.getLatestDialog() == dialog);

        // After reset the agreement is gone: a new dialog shows, and with no button pressed the
        // answer count stays at three.
        SDKOpenCmpApi.reset();
        show();
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, mAnswers.size());
    }

    private void show() {
        PrivacyPolicySetting setting = new PrivacyPolicySetting();
        setting.platformConstants = new PlatformConstants[]{PlatformConstants.BC};
        // With isExit false, the dialog stays open after a refusal, which the first part of the
        // test relies on.
        setting.isExit = false;
        SDKOpenCmpApi.showPrivacyPolicy(setting, new BcCmpListenter() {
            @Override
            public void onAgreePolicy(PrivacyStatus status) {
                mAnswers.add(status);
            }
        });
        ModulesBoot.idle();
    }
}
