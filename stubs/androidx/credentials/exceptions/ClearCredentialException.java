// Stand-in for androidx.credentials (Credential Manager, a sign-in service): a failed sign-out.
package androidx.credentials.exceptions;

public abstract class ClearCredentialException extends Exception {

    protected ClearCredentialException(CharSequence message) {
        super(message == null ? null : message.toString());
    }
}
