/*
 * Stand-in for Google Play services location (com.google.android.gms.location.LocationRequest): a device
 * service, only the members this program calls. This host has no fused location provider: see
 * FusedLocationProviderClient.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    private LocationRequest() {
    }

    /** The request's settings only tune a provider; with none on this host they are not kept. */
    public static final class Builder {
        public Builder(int priority, long intervalMillis) {
        }

        public Builder setMaxUpdates(int maxUpdates) {
            return this;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean waitForAccurateLocation) {
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest();
        }
    }
}
