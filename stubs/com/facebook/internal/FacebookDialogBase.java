// Stand-in for the Facebook SDK's FacebookDialogBase (share; a social service, not served): the
// share dialogs' common part. show puts up a plain dialog on the activity with the content:
// the positive button shares it (onSuccess), "Cancel" or backing out answers onCancel, content
// that cannot be shared answers onError, all to the callback registered, on the main thread.
package com.facebook.internal;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public abstract class FacebookDialogBase {

    private final Activity mActivity;
    private FacebookCallback<Sharer.Result> mCallback;

    protected FacebookDialogBase(Activity activity) {
        mActivity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        // The callback manager and request code are ignored: the callback is kept here and
        // answered straight from the dialog, while the real SDK hands the result through the
        // callback manager's onActivityResult.
        mCallback = callback;
    }

    /** The dialog's title and the label of the button that shares. */
    protected abstract String title();

    protected abstract String shareLabel();

    /** null when this dialog can share now, else why not. */
    protected abstract String unavailable();

    /** The result of a share that was made. */
    protected abstract Sharer.Result shared();

    public void show(ShareContent content) {
        String error = unavailable();
        if (error == null) {
            error = content.validate();
        }
        if (error != null) {
            if (mCallback != null) {
                mCallback.onError(new FacebookException(error));
            }
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setTitle(title())
                .setMessage(content.describe())
                .setPositiveButton(shareLabel(), (d, w) -> {
                    if (mCallback != null) {
                        mCallback.onSuccess(shared());
                    }
                })
                .setNegativeButton("Cancel", (d, w) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (mCallback != null) {
                        mCallback.onCancel();
                    }
                })
                .show();
    }
}
