// Library stand-in for com.google.android.gms.location.LocationResult (play-services-location; its
// fused provider needs Google Play services, which the device does not have).
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
