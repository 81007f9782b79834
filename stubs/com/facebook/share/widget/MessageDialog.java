// Stand-in for the Facebook SDK's MessageDialog (share; a social service, not served): sends the
// content with the Messenger app (see FacebookDialogBase), so it can show only when Messenger
// (com.facebook.orca) is installed; otherwise show answers onError.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class MessageDialog extends FacebookDialogBase {

    private final Activity mActivity;

    public MessageDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        // The content type is ignored, so any content counts once Messenger is installed, while
        // the real check also depends on what that content type supports.
        return messengerInstalled(FacebookSdk.getApplicationContext());
    }

    private static boolean messengerInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.facebook.orca", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected String title() {
        return "Send with Messenger (stand-in)";
    }

    @Override
    protected String shareLabel() {
        return "Send";
    }

    @Override
    protected String unavailable() {
        return messengerInstalled(mActivity) ? null : "Messenger is not installed";
    }

    @Override
    protected Sharer.Result shared() {
        return new Sharer.Result(null);
    }
}
