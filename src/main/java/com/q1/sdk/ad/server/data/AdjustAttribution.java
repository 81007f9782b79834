/*
 * Holds an install's attribution details as public fields. costAmount is a primitive double, so a
 * cost that was never set reads as 0.
 */
package com.q1.sdk.ad.server.data;

/**
 * Adjust attribution of this install, in the SDK's own type (copied from and to Adjust's by the
 * ad module).
 */
public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String costType;
    public double costAmount;
    public String costCurrency;
    public String fbInstallReferrer;
}
