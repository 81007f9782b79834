// Stand-in for Firebase's FirebaseApp (firebase-common; Firebase messaging is not served here). The
// real library creates the default app from its content provider as the process starts; under
// Robolectric no content provider is installed, so the stand-in creates it on first use, from the
// process's Application.
package com.google.firebase;

import android.app.Application;
import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sDefault;

    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (sDefault == null) {
            sDefault = new FirebaseApp(context.getApplicationContext());
        }
        return sDefault;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sDefault == null) {
            Application application = currentApplication();
            if (application == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                        + "Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            initializeApp(application);
        }
        return sDefault;
    }

    public Context getApplicationContext() {
        return mContext;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
