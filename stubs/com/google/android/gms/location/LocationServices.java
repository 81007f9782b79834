/*
 * Stand-in for Google Play services location (com.google.android.gms.location.LocationServices): a device
 * service, only the members this program calls. This host has no fused location provider: see
 * FusedLocationProviderClient.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    /**
     * Play services builds the client on this context, but the stub ignores it and returns a new,
     * empty client.
     */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }
}
