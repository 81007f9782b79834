// Stand-in for androidx.credentials (Credential Manager, a sign-in service): nothing can answer the request.
package androidx.credentials.exceptions;

public class NoCredentialException extends GetCredentialException {

    public static final String TYPE_NO_CREDENTIAL = "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL";

    public NoCredentialException(CharSequence message) {
        super(TYPE_NO_CREDENTIAL, message);
    }
}
