// Stand-in for androidx.credentials (Credential Manager, a sign-in service): a failed sign-in.
package androidx.credentials.exceptions;

public abstract class GetCredentialException extends Exception {

    private final String mType;

    protected GetCredentialException(String type, CharSequence message) {
        super(message == null ? null : message.toString());
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
