// Stand-in for androidx.credentials (Credential Manager, a sign-in service): what a request asks for.
package androidx.credentials;

public abstract class CredentialOption {

    /** The stand-in's provider side: the credential this option gives once the person agrees. */
    protected abstract Credential answer();

    /** The provider's name, shown in the stand-in's sign-in dialog. */
    protected abstract String describe();
}
