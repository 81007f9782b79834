/*
 * Startup initializer for the game. create hands the Application to Q1InitWrapper.initApp, throws
 * a RuntimeException for any other kind of context, and returns an empty string. dependencies
 * names the platform initializers for guest, Google, Facebook and email login, Google pay,
 * Facebook share, Firebase push, Aihelper, BCCmp, Adjust and Facebook ads, and the startup
 * framework resolves these ahead of this one.
 */
package com.q1.ext;

import android.app.Application;
import android.content.Context;

import com.q1.sdk.ad.platform.adjust.AdjustADInitializer;
import com.q1.sdk.ad.platform.facebook.FacebookADInitializer;
import com.q1.sdk.cmp.platform.bc.BCCmpInitializer;
import com.q1.sdk.customer.platform.aihelper.AihelperInitializer;
import com.q1.sdk.login.platform.email.EmailLoginInitializer;
import com.q1.sdk.login.platform.facebook.FacebookLoginInitializer;
import com.q1.sdk.login.platform.google.GoogleLoginInitializer;
import com.q1.sdk.login.platform.guest.GuestLoginInitializer;
import com.q1.sdk.pay.platform.google.GooglePayInitializer;
import com.q1.sdk.push.platform.firebase.FirebaseInitializer;
import com.q1.sdk.share.platform.facebook.FacebookInitializer;
import com.q1.sdk.startup.Initializer;
import com.q1.sdk.startup.instance.GameInitializer;

import java.util.Arrays;
import java.util.List;

public class QInitializer extends GameInitializer {
    @Override
    public String create(Context context) {
        // Only an Application context is accepted; any other context stops startup with an
        // exception.
        if (context instanceof Application)
            Q1InitWrapper.initApp((Application) context);
        else
            throw new RuntimeException("");

        return "";
    }

    /**
     * The modules' platform pass runs in create (Q1SDKWrapper.init -> SDKApi.appInit), so every
     * platform of the manifest, with its module, registers its class first.
     */
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Arrays.<Class<? extends Initializer<?>>>asList(GuestLoginInitializer.class,
                GoogleLoginInitializer.class, FacebookLoginInitializer.class, EmailLoginInitializer.class,
                GooglePayInitializer.class, FacebookInitializer.class, FirebaseInitializer.class,
                AihelperInitializer.class, BCCmpInitializer.class, AdjustADInitializer.class,
                FacebookADInitializer.class);
    }
}
