package com.q1.ext;

import android.app.Application;
import android.content.Context;

import com.q1.sdk.startup.instance.GameInitializer;

/**
 * Startup hook that initializes the app wrapper. It accepts only an Application context and throws
 * for any other.
 */
public class QInitializer extends GameInitializer {
    @Override
    public String create(Context context) {
        if (context instanceof Application)
            Q1InitWrapper.initApp((Application) context);
        else
            throw new RuntimeException("");

        return "";
    }
}
