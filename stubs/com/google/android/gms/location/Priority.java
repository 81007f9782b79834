/*
 * Stand-in for Google Play services location (com.google.android.gms.location.Priority): a device
 * service, only the members this program calls. This host has no fused location provider: see
 * FusedLocationProviderClient.
 */
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private Priority() {
    }
}
