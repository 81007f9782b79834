// Stand-in for androidx.credentials (Credential Manager, a sign-in service): a sign-out request.
package androidx.credentials;

public class ClearCredentialStateRequest {
}
