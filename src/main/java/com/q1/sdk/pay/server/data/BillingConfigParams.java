/*
 * Holds the country code used for a billing configuration request.
 */
package com.q1.sdk.pay.server.data;

public class BillingConfigParams {

    /**
     * 国家码
     */
    public String countryCode;
}
