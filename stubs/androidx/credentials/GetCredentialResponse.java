// Stand-in for androidx.credentials (Credential Manager, a sign-in service): the answer to a request.
package androidx.credentials;

public class GetCredentialResponse {

    private final Credential mCredential;

    public GetCredentialResponse(Credential credential) {
        mCredential = credential;
    }

    public Credential getCredential() {
        return mCredential;
    }

    @Override
    public String toString() {
        return "GetCredentialResponse{type=" + mCredential.getType() + "}";
    }
}
