/*
 * Stand-in for Google Play services location (com.google.android.gms.location.LocationCallback): a device
 * service, only the members this program calls. This host has no fused location provider: see
 * FusedLocationProviderClient.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
