// Stand-in for androidx.credentials (Credential Manager, a sign-in service): the result callback.
package androidx.credentials;

public interface CredentialManagerCallback<R, E extends Throwable> {

    void onResult(R result);

    void onError(E e);
}
