/*
 * Checks the consent dialog that OKEngine.start shows while no consent is stored. Agreeing must
 * hide the dialog, store consent through PrivacyData and keep a later start from asking again.
 * Exiting must finish the activity and store nothing. tearDown stops the engine after each test so
 * the next start begins fresh.
 */
package com.ok.unitycore.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ok.unitycore.R;
import com.unity3d.player.OKEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The privacy consent the engine asks for at first start. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    private Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        OKEngine.stop(mActivity);
    }

    @Test
    public void agreeingStoresTheConsentAndIsNotAskedAgain() {
        OKEngine.start(mActivity, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        // The tips text must contain the string resource privacy_tips_key2.
        assertTrue(tips.getText().toString().contains(mActivity.getString(R.string.privacy_tips_key2)));

        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PrivacyData.isAgreePrivacy(mActivity));

        // Stopping and resetting ShadowDialog before restarting means getLatestDialog can return
        // only a dialog shown by the second start.
        OKEngine.stop(mActivity);
        ShadowDialog.reset();
        OKEngine.start(mActivity, null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitingLeavesTheGameWithoutConsent() {
        OKEngine.start(mActivity, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(mActivity.isFinishing());
        assertFalse(PrivacyData.isAgreePrivacy(mActivity));
    }
}
