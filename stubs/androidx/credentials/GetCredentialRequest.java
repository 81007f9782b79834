// Stand-in for androidx.credentials (Credential Manager, a sign-in service): a sign-in request.
package androidx.credentials;

import java.util.ArrayList;
import java.util.List;

public class GetCredentialRequest {

    private final List<CredentialOption> mOptions;

    private GetCredentialRequest(List<CredentialOption> options) {
        mOptions = options;
    }

    public List<CredentialOption> getCredentialOptions() {
        return mOptions;
    }

    public static final class Builder {
        private final List<CredentialOption> mOptions = new ArrayList<>();

        public Builder addCredentialOption(CredentialOption option) {
            mOptions.add(option);
            return this;
        }

        /**
         * An empty option list builds here, unlike the library, which throws
         * IllegalArgumentException.
         */
        public GetCredentialRequest build() {
            return new GetCredentialRequest(new ArrayList<>(mOptions));
        }
    }
}
