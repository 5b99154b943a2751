// Library stand-in for com.google.android.gms.location.FusedLocationProviderClient
// (play-services-location; its fused provider needs Google Play services, which the device does not
// have). A plain device client: at once and then every interval of the request, until removed, it
// hands the callback what Android's LocationManager knows, the last known locations of the GPS and
// network providers.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private final Map<LocationCallback, Runnable> updates = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Priority and fastest interval are ignored here, unlike the library; polls repeat every
     * getInterval only.
     */
    public synchronized Task<Void> requestLocationUpdates(final LocationRequest request, final LocationCallback callback, Looper looper) {
        final Handler handler = new Handler(looper);
        Runnable poll = new Runnable() {
            @Override
            public void run() {
                if (!isRequested(callback, this)) {
                    return;
                }
                // Last known fixes, possibly old, stand in for fresh ones; with none, this round
                // calls nothing.
                List<Location> locations = lastKnownLocations();
                if (!locations.isEmpty()) {
                    callback.onLocationResult(new LocationResult(locations));
                }
                if (isRequested(callback, this)) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        };
        updates.put(callback, poll);
        handler.post(poll);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeLocationUpdates(LocationCallback callback) {
        updates.remove(callback);
        return Tasks.forResult(null);
    }

    private synchronized boolean isRequested(LocationCallback callback, Runnable poll) {
        return updates.get(callback) == poll;
    }

    @SuppressLint("MissingPermission")
    private List<Location> lastKnownLocations() {
        List<Location> locations = new ArrayList<>();
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                locations.add(location);
            }
        }
        return locations;
    }
}
