// Stand-in for googleid's GetSignInWithGoogleOption (Sign in with Google, a sign-in service). Its
// provider side answers with the stand-in Google account's ID token for the given server client id.
package com.google.android.libraries.identity.googleid;

import androidx.credentials.Credential;
import androidx.credentials.CredentialOption;

public class GetSignInWithGoogleOption extends CredentialOption {

    private final String mServerClientId;

    private GetSignInWithGoogleOption(String serverClientId) {
        mServerClientId = serverClientId;
    }

    public String getServerClientId() {
        return mServerClientId;
    }

    @Override
    protected Credential answer() {
        return GoogleIdTokenCredential.forStandInAccount(mServerClientId);
    }

    @Override
    protected String describe() {
        return "Sign in with Google as " + GoogleIdTokenCredential.STAND_IN_EMAIL + "?";
    }

    public static final class Builder {
        private final String mServerClientId;

        public Builder(String serverClientId) {
            mServerClientId = serverClientId;
        }

        public GetSignInWithGoogleOption build() {
            return new GetSignInWithGoogleOption(mServerClientId);
        }
    }
}
