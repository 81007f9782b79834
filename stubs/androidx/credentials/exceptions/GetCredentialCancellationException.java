// Stand-in for androidx.credentials (Credential Manager, a sign-in service): the user closed the sign-in.
package androidx.credentials.exceptions;

public class GetCredentialCancellationException extends GetCredentialException {

    public static final String TYPE_USER_CANCELED = "android.credentials.GetCredentialException.TYPE_USER_CANCELED";

    public GetCredentialCancellationException(CharSequence message) {
        super(TYPE_USER_CANCELED, message);
    }
}
