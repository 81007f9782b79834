/*
 * Holds one public appToken field, null until assigned.
 */
package com.q1.sdk.ad.server.data;

public class AdConfig {

    public String appToken;

}
