// Library stand-in for com.google.android.gms.location.LocationCallback (play-services-location; its
// fused provider needs Google Play services, which the device does not have).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
