// Stand-in for androidx.credentials.CredentialManager (a sign-in service). getCredentialAsync shows a
// plain dialog on the calling activity: "Continue" answers with the first option's credential,
// "Cancel" (or backing out) fails with the user-cancel type; results go through the given executor.
package androidx.credentials;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import java.util.concurrent.Executor;

public interface CredentialManager {

    Companion Companion = new Companion();

    void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback);

    void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                   Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback);

    final class Companion {
        private Companion() {
        }

        public CredentialManager create(Context context) {
            // Always returns the dialog manager, whatever the device offers, unlike the library,
            // whose create goes to the platform or Play services credential provider.
            return new DialogCredentialManager();
        }
    }

    /** The stand-in itself. */
    final class DialogCredentialManager implements CredentialManager {

        @Override
        public void getCredentialAsync(final Context context, final GetCredentialRequest request,
                                       final CancellationSignal cancellationSignal, final Executor executor,
                                       final CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
            if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                return;
            }
            if (request.getCredentialOptions().isEmpty() || !(context instanceof Activity)) {
                executor.execute(() -> callback.onError(new NoCredentialException("no provider for this request")));
                return;
            }
            // Only the first option is shown and answered; the library weighs every option in the
            // request and lets the person pick among the credentials that providers can give.
            final CredentialOption option = request.getCredentialOptions().get(0);
            new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(context)
                    .setTitle("Sign-in stand-in")
                    .setMessage(option.describe())
                    .setPositiveButton("Continue", (d, w) -> {
                        final Credential credential = option.answer();
                        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
                    })
                    .setNegativeButton("Cancel", (d, w) -> d.cancel())
                    .setOnCancelListener(d -> executor.execute(() ->
                            callback.onError(new GetCredentialCancellationException("the user closed the sign-in"))))
                    .show());
        }

        @Override
        public void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                              Executor executor, final CredentialManagerCallback<Void, ClearCredentialException> callback) {
            // The stand-in keeps no sign-in state, so there is nothing to clear.
            executor.execute(() -> callback.onResult(null));
        }
    }
}
