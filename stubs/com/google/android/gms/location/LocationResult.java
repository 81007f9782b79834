/*
 * Stand-in for Google Play services location (com.google.android.gms.location.LocationResult): a device
 * service, only the members this program calls. This host has no fused location provider: see
 * FusedLocationProviderClient.
 */
package com.google.android.gms.location;

import android.location.Location;

public final class LocationResult {
    private final Location mLastLocation;

    LocationResult(Location lastLocation) {
        mLastLocation = lastLocation;
    }

    public Location getLastLocation() {
        return mLastLocation;
    }
}
