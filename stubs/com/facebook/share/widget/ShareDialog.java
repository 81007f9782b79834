// Stand-in for the Facebook SDK's ShareDialog (share; a social service, not served): shares to the
// feed of the signed-in stand-in account (see FacebookDialogBase). Without the Facebook app the
// real dialog falls back to the web feed dialog, so it can always show.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog extends FacebookDialogBase {

    private static int sPosts;

    public ShareDialog(Activity activity) {
        super(activity);
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        // Every content type counts, photos too, though the real web fallback shares only links.
        return true;
    }

    @Override
    protected String title() {
        return "Share to Facebook (stand-in)";
    }

    @Override
    protected String shareLabel() {
        return "Post";
    }

    @Override
    protected String unavailable() {
        return null;
    }

    @Override
    protected Sharer.Result shared() {
        synchronized (ShareDialog.class) {
            return new Sharer.Result("standin_post_" + (++sPosts));
        }
    }
}
