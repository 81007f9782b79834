// Stand-in for the Facebook SDK's AppEventsLogger (app events; not served). The real logger
// batches events and flushes them to the Graph API; the stand-in hands each event at once to
// StandInAppEvents, the stand-in for that endpoint, and logs it under the tag "AppEvents" when
// debug logging of LoggingBehavior.APP_EVENTS is on.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {

    private final String mApplicationId;

    private AppEventsLogger(String applicationId) {
        mApplicationId = applicationId;
    }

    public static AppEventsLogger newLogger(Context context) {
        if (!FacebookSdk.isInitialized()) {
            throw new FacebookException("The Facebook SDK has not been initialized: no com.facebook.sdk.ApplicationId in the manifest");
        }
        return new AppEventsLogger(FacebookSdk.getApplicationId());
    }

    public void logEvent(String eventName) {
        log(eventName, null, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        log(eventName, null, parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        log(eventName, valueToSum, parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Bundle params = parameters == null ? new Bundle() : new Bundle(parameters);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency.getCurrencyCode());
        log("fb_mobile_purchase", purchaseAmount.doubleValue(), params);
    }

    private void log(String eventName, Double valueToSum, Bundle parameters) {
        StandInAppEvents.Event event = new StandInAppEvents.Event(mApplicationId, eventName, valueToSum,
                parameters == null ? new Bundle() : new Bundle(parameters));
        StandInAppEvents.receive(event);
        if (FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS)) {
            Log.d("AppEvents", "logged " + event);
        }
    }
}
