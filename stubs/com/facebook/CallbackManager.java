// Stand-in for the Facebook SDK's CallbackManager (Facebook login, a sign-in service). The stand-in
// sign-in answers through the callback registered with LoginManager, not through an activity
// result, so onActivityResult has nothing to hand on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
