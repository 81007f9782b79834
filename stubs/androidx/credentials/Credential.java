// Stand-in for androidx.credentials (Credential Manager, a sign-in service): a credential handed back.
package androidx.credentials;

import android.os.Bundle;

public class Credential {

    private final String mType;
    private final Bundle mData;

    public Credential(String type, Bundle data) {
        mType = type;
        mData = data;
    }

    public String getType() {
        return mType;
    }

    public Bundle getData() {
        return mData;
    }
}
