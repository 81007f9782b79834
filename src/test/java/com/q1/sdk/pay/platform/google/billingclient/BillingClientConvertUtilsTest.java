/*
 * Checks BillingClientConvertUtils.responseCodeToPayError, which turns a Play Billing response
 * code and its debug message into the PayError the game receives. Most codes map by code alone,
 * which the empty messages show; DEVELOPER_ERROR is split further by its message text, with a
 * general type for any other text.
 */
package com.q1.sdk.pay.platform.google.billingclient;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.q1.sdk.pay.server.error.PayErrorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Play Billing answers the game is told about, by response code and developer message. */
@RunWith(RobolectricTestRunner.class)
public class BillingClientConvertUtilsTest {

    /**
     * Shortens each case to the PayErrorType of the converted error.
     */
    private static PayErrorType type(int code, String message) {
        return BillingClientConvertUtils.responseCodeToPayError(code, message).getPayErrorType();
    }

    @Test
    public void responseCodesMapToTheirPayErrors() {
        assertEquals(PayErrorType.GOOGLE_PAY_CANCEL, type(BillingResponseCode.USER_CANCELED, ""));
        assertEquals(PayErrorType.GOOGLE_ITEM_ALREADY_OWNED, type(BillingResponseCode.ITEM_ALREADY_OWNED, ""));
        assertEquals(PayErrorType.GOOGLE_SERVICE_DISCONNECTED, type(BillingResponseCode.SERVICE_DISCONNECTED, ""));
        assertEquals(PayErrorType.GOOGLE_NETWORK_ERROR, type(BillingResponseCode.NETWORK_ERROR, ""));
        // An unmapped code such as 99 falls back to GOOGLE_PAY_FAIL, whatever its message.
        assertEquals(PayErrorType.GOOGLE_PAY_FAIL, type(99, "unknown"));
    }

    @Test
    public void developerErrorsAreToldApartByTheirMessage() {
        // Each message selects its own type, so these texts must match what the converter looks
        // for.
        assertEquals(PayErrorType.GOOGLE_DEVELOPER_PENDING_ERROR,
                type(BillingResponseCode.DEVELOPER_ERROR, "There is already a pending purchase for the requested item."));
        assertEquals(PayErrorType.GOOGLE_DEVELOPER_SIGN_ERROR,
                type(BillingResponseCode.DEVELOPER_ERROR, "Please ensure the app is signed correctly."));
        assertEquals(PayErrorType.GOOGLE_DEVELOPER_DETAILS_ERROR,
                type(BillingResponseCode.DEVELOPER_ERROR, "Invalid offer token, fetch product details again."));
        // A developer error with any other message falls back to GOOGLE_DEVELOPER_ERROR.
        assertEquals(PayErrorType.GOOGLE_DEVELOPER_ERROR, type(BillingResponseCode.DEVELOPER_ERROR, "Something else."));
    }
}
