// Stand-in for the engine's side of the com.ok plug-in framework (the game engine cannot be had).
// The engine's activity starts it: it loads the engine's native stand-in (stubs/native/okengine.c,
// built by the build into target/native), starts the framework's core, creates the plug-ins the
// engine calls and registers them with SDKCenter, hands them the activity's lifecycle and asks for
// privacy consent at first start. Every native call a plug-in makes to the engine is recorded here
// (calls()), and printed when an output is set.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ok.unitycore.R;
import com.ok.unitycore.core.OKSDK;
import com.ok.unitycore.core.http.HttpError;
import com.ok.unitycore.core.http.HttpResponse;
import com.ok.unitycore.privacy.PrivacyData;
import com.ok.unitycore.privacy.PrivacyDialog;
import com.ok.unitysdk.AccountSDK;
import com.ok.unitysdk.BugReportSDK;
import com.ok.unitysdk.Device;
import com.ok.unitysdk.GameADSDK;
import com.ok.unitysdk.GameVoice;
import com.ok.unitysdk.HttpLog;
import com.ok.unitysdk.ISDK;
import com.ok.unitysdk.OKAnalysis;
import com.ok.unitysdk.PackageProcessingSDK;
import com.ok.unitysdk.PurchaseSDK;
import com.ok.unitysdk.PushSDK;
import com.ok.unitysdk.RemotePushSDK;
import com.ok.unitysdk.SDKCenter;
import com.ok.unitysdk.ShareSDK;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class OKEngine {
    /** System property naming the built library, target/native/libokengine.so by default. */
    public static final String LIBRARY_SETTING = "okengine.lib";
    /** The asset that holds the ad placements. */
    public static final String AD_CONFIG = "adconfig.json";

    private static final List<String> sCalls = Collections.synchronizedList(new ArrayList<String>());
    private static PrintStream sOut = null;

    static {
        // A library can be bound to one class loader only, and each Robolectric sandbox has its
        // own: every loader loads its own copy.
        try {
            File lib = new File(System.getProperty(LIBRARY_SETTING, "target/native/libokengine.so"));
            File copy = File.createTempFile("okengine", ".so");
            copy.deleteOnExit();
            Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.load(copy.getAbsolutePath());
        } catch (IOException e) {
            throw new UnsatisfiedLinkError("okengine: " + e);
        }
    }

    private OKEngine() {
    }

    /** Prints each recorded call to out (null: record only). */
    public static void setOutput(PrintStream out) {
        sOut = out;
    }

    /** The calls made to the engine so far, e.g. "AccountSDK.didLoginFinished(0, null)". */
    public static List<String> calls() {
        synchronized (sCalls) {
            return new ArrayList<String>(sCalls);
        }
    }

    /** Called by the native stand-in for every native method; what it returns, the method answers. */
    public static Object record(Class<?> cls, String method, Object[] args) {
        StringBuilder call = new StringBuilder(cls.getSimpleName()).append('.').append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(describe(args[i]));
        }
        String line = call.append(')').toString();
        sCalls.add(line);
        if (sOut != null) {
            sOut.println("[engine] " + line);
        }
        return null;
    }

    private static String describe(Object arg) {
        if (arg instanceof byte[]) {
            return new String((byte[]) arg, StandardCharsets.UTF_8);
        }
        if (arg instanceof int[]) {
            return Arrays.toString((int[]) arg);
        }
        if (arg instanceof HttpResponse) {
            return "HttpResponse " + ((HttpResponse) arg).getStatusCode();
        }
        if (arg instanceof HttpError) {
            return "HttpError " + ((HttpError) arg).getCode() + " " + ((HttpError) arg).getDescription();
        }
        return String.valueOf(arg);
    }

    /** The engine's activity calls this from its onCreate. */
    public static void start(Activity activity, Bundle savedInstanceState) {
        sCalls.clear();
        OKSDK.init(activity);
        SDKCenter.init(activity);
        Device.getInstance().init(activity);
        HttpLog.init(activity);

        GameADSDK ad = new GameADSDK();
        ad.configFileName = AD_CONFIG;
        OKAnalysis analysis = new OKAnalysis();
        analysis.loadAppkeyFromPKG(activity);
        SDKCenter.addSDK(AccountSDK.Name, new AccountSDK());
        SDKCenter.addSDK(PurchaseSDK.Name, new PurchaseSDK());
        SDKCenter.addSDK(GameADSDK.Name, ad);
        SDKCenter.addSDK(OKAnalysis.Name, analysis);
        SDKCenter.addSDK(ShareSDK.Name, new ShareSDK());
        SDKCenter.addSDK(PushSDK.Name, new PushSDK());
        SDKCenter.addSDK(RemotePushSDK.Name, new RemotePushSDK());
        SDKCenter.addSDK(GameVoice.Name, new GameVoice());
        SDKCenter.addSDK(BugReportSDK.Name, new BugReportSDK());
        SDKCenter.addSDK(PackageProcessingSDK.Name, new PackageProcessingSDK());
        for (ISDK sdk : SDKCenter.allSDK().values()) {
            sdk.onCreate(savedInstanceState, activity);
        }
        if (!PrivacyData.isAgreePrivacy(activity)) {
            askPrivacy(activity);
        }
    }

    /** The engine's activity calls this from its onDestroy. */
    public static void stop(Activity activity) {
        for (ISDK sdk : SDKCenter.allSDK().values()) {
            sdk.onDestroy(activity);
        }
        SDKCenter.clear();
        Device.getInstance().clear();
        HttpLog.close();
        OKSDK.clear();
    }

    private static void askPrivacy(final Activity activity) {
        final PrivacyDialog dialog = new PrivacyDialog(activity,
                activity.getString(R.string.users_note), activity.getString(R.string.privacy_tips));
        int color = activity.getResources().getColor(R.color.colorBlue, null);
        dialog.setSpannableEffect(activity.getString(R.string.privacy_tips_key1), color, 2, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialog.jumpOKUserAgreemenUrl();
            }
        });
        dialog.setSpannableEffect(activity.getString(R.string.privacy_tips_key2), color, 2, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                dialog.jumpOKPrivacyUrl();
            }
        });
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyData.setAgreePrivacy(activity);
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        dialog.showPrivacy();
    }
}
