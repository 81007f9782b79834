/*
 * Tests the Facebook and Messenger share calls through SDKShareApi. Before each test the modules
 * boot and a ShareCallback records each result as a string in mResults, in the order the results
 * arrive. The tests confirm or cancel the alert dialog the share shows, then idle so that the
 * callback fires. A Messenger share with no Messenger app present must report a failure with a
 * fixed message.
 */
package com.q1.sdk.share.platform.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.q1.sdk.ModulesBoot;
import com.q1.sdk.SDKShareApi;
import com.q1.sdk.share.server.callback.ShareCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Sharing to Facebook and Messenger as Q1SDKWrapper asks for it, the result to the game. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private ModulesBoot mBoot;
    /**
     * The exact order matters: the second test expects the cancel to be recorded before the
     * Messenger failure.
     */
    private final List<String> mResults = new ArrayList<>();

    @Before
    public void boot() throws Exception {
        mBoot = ModulesBoot.start();
        SDKShareApi.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onSuccess() {
                mResults.add("success");
            }

            @Override
            public void onFailed(String message) {
                mResults.add("failed: " + message);
            }

            @Override
            public void onCancel() {
                mResults.add("cancel");
            }
        });
    }

    @After
    public void stop() {
        mBoot.stop();
    }

    @Test
    public void aLinkSharedToTheFeedReportsSuccessToTheGame() {
        SDKShareApi.getInstance().facebookShareUrL("https://game.example/invite?code=7", "Join my clan");
        ModulesBoot.idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message must contain both the link and the quote passed to the share call.
        String shown = String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
        assertTrue(shown, shown.contains("https://game.example/invite?code=7") && shown.contains("Join my clan"));
        // The positive button completes the share and leads to onSuccess.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ModulesBoot.idle();
        assertEquals("[success]", mResults.toString());
    }

    @Test
    public void aPhotoCancelledAndMessengerMissingReachTheGame() throws Exception {
        File photo = new File(mBoot.app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64x32 PNG is written to the cache directory. The dialog is expected to show
            // "64x32", so the size must be read from the file itself.
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SDKShareApi.getInstance().facebookShareImage(photo.getPath());
        ModulesBoot.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage()).contains("64x32"));
        // The negative button leads to onCancel.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ModulesBoot.idle();

        // No Messenger app is installed in the Robolectric package manager, so this share must end
        // in onFailed with the text "Messenger is not installed".
        SDKShareApi.getInstance().messengerShareUrL("https://game.example/invite?code=7");
        ModulesBoot.idle();
        assertEquals("[cancel, failed: Messenger is not installed]", mResults.toString());
    }
}
