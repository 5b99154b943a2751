/*
 * Fetches one sufficiently accurate device location and reports it through a
 * LocationProcessorCallback. It reports failure at once through processFailedLocation when neither
 * location permission is granted or GPS is off. Otherwise it starts high-accuracy fused updates,
 * and the callback removes them once a fix under the accuracy limit arrives. Failure is reported
 * only before updates start; after that, updates continue until an accurate fix comes.
 */
package com.selnonex.pfcore.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.support.v4.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.selnonex.pfcore.util.Logger

class LocationService(private val context: Context) : LocationServiceIfc {
    /**
     * Assigned only after both checks in getLocation pass.
     */
    private lateinit var fusedServices: FusedLocationProviderClient
    /**
     * Receives the location updates requested from the fused location provider
     */
    private lateinit var locationCallback: LocationCallback

    override fun getLocation(
        processLocationResponse: LocationProcessorCallback
    ) {
        // Either permission is enough; the call fails only when both fine and coarse are missing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.info(TAG, "No permission to get location.")
            processLocationResponse.processFailedLocation()
            return
        }

        val locationService = context.getSystemService(Context.LOCATION_SERVICE)
                as LocationManager

        // Only the GPS provider is checked, so a device with only network location enabled is
        // treated as disabled.
        if (!locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Logger.info(TAG, "Location not enabled")
            processLocationResponse.processFailedLocation()
            return
        }

        // The client and callback fields are replaced on each call; each callback removes itself
        // from the client it was registered with.
        fusedServices = LocationServices.getFusedLocationProviderClient(context)
        val client = fusedServices

        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(INTERVAL)
            .setFastestInterval(FAST_INTERVAL)

        locationCallback = object : LocationCallback(){
            override fun onLocationResult(locationResult: LocationResult) {
                var receivedLocation = false
                val locationListIterator = locationResult.locations.iterator()
                // Stops at the first accepted location in the batch; for example, accuracies of
                // 150, 40 and 20 metres deliver the 40-metre fix and ignore the rest.
                while (!receivedLocation && locationListIterator.hasNext()) {
                    val latestLocation = locationListIterator.next()

                    // Fixes without an accuracy value are skipped, and the bound is strict, so
                    // exactly 100 metres is rejected.
                    if (latestLocation.hasAccuracy() && latestLocation.accuracy < MINIMUM_ACCURACY_METERS) {
                        // Altitude and accuracy are truncated to whole numbers; for example, 12.9
                        // becomes 12.
                        processLocationResponse.processLocation(
                            latestLocation.latitude,
                            latestLocation.longitude,
                            latestLocation.altitude.toInt(),
                            latestLocation.accuracy.toInt()
                        )
                        client.removeLocationUpdates(this)
                        receivedLocation = true
                    }
                }
            }
        }

        // Updates are delivered on the main looper, so the callback and processLocation run on the
        // main thread.
        fusedServices.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper() )
    }


    companion object {
        private const val TAG = "LocationService"
        /**
         * Update intervals in milliseconds: nominally every 5 s, never faster than every 2 s.
         */
        private const val INTERVAL = 5000L
        private const val FAST_INTERVAL = 2000L
        private const val MINIMUM_ACCURACY_METERS = 100
    }
}
