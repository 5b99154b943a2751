// Library stand-in for com.google.android.gms.location.LocationServices (play-services-location; its
// fused provider needs Google Play services, which the device does not have).
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
