package com.q1.sdk.share.platform.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.q1.sdk.ModulesBoot;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.share.server.ShareFunSDKModule;
import com.q1.sdk.share.server.callback.ShareCallback;
import com.q1.sdk.share.server.data.ShareParams;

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

/** Sharing to Facebook and Messenger through the share module, the result to the game. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    private ModulesBoot mBoot;
    private final List<String> mResults = new ArrayList<>();

    @Before
    public void boot() throws Exception {
        mBoot = ModulesBoot.start();
        share().addShareCallback(new ShareCallback() {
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
        ShareParams params = facebook();
        params.contentUrl = "https://game.example/invite?code=7";
        params.quote = "Join my clan";
        share().share(params);
        ModulesBoot.idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String shown = String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
        assertTrue(shown, shown.contains("https://game.example/invite?code=7") && shown.contains("Join my clan"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ModulesBoot.idle();
        assertEquals("[success]", mResults.toString());
    }

    @Test
    public void aPhotoCancelledAndMessengerMissingReachTheGame() throws Exception {
        File photo = new File(mBoot.app.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShareParams image = facebook();
        image.filePath = photo.getPath();
        share().share(image);
        ModulesBoot.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage()).contains("64x32"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ModulesBoot.idle();

        ShareParams messenger = facebook();
        messenger.contentUrl = "https://game.example/invite?code=7";
        messenger.messenger = true;
        share().share(messenger);
        ModulesBoot.idle();

        ShareParams nothing = facebook();
        share().share(nothing);
        assertEquals("[cancel, failed: Messenger is not installed, failed: 参数错误或为空]", mResults.toString());
    }

    private static ShareParams facebook() {
        ShareParams params = new ShareParams();
        params.platform = PlatformConstants.Facebook;
        return params;
    }

    private static ShareFunSDKModule share() {
        return (ShareFunSDKModule) QModuleApi.getModule("/share/Server");
    }
}
