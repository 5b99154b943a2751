/*
 * Acts as a location callback and forwards every result, success or failure, as one event named by
 * eventName. The location data is wrapped as JSON under "value", and no response handler is
 * attached.
 */
package com.selnonex.talksuitecore.services

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.selnonex.pfcore.services.LocationProcessorCallback
import com.selnonex.talksuitecore.model.EventRequestIfc
import com.selnonex.talksuitecore.model.location.LocationData
import com.selnonex.talksuitecore.model.location.LocationEventData
import org.json.JSONObject
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class LocationEventService(private val eventName: String) : LocationProcessorCallback, KoinComponent {

    private val eventService: EventRequestIfc by inject()

    override fun processLocation(latitude: Double, longitude: Double, altitude: Int, accuracy: Int) {
        // Only the success path carries coordinates; the failure path sends locationAvailable =
        // false alone.
        val locationData = LocationEventData(locationAvailable = true, locationData = LocationData(latitude, longitude, altitude, accuracy))
        processEvent(locationData)
    }

    override fun processFailedLocation() {
        val locationData = LocationEventData(locationAvailable = false)
        processEvent(locationData)
    }

    private fun processEvent(locationEventData: LocationEventData) {
        // Jackson serialises the data to a string, which is then reparsed into an org.json
        // JSONObject so it can nest inside parameters. A new mapper is created on every call.
        val mapper = jacksonObjectMapper()
        val parameters = JSONObject().put(
                "value",
                JSONObject(mapper.writeValueAsString(locationEventData))
        )
        eventService.execute(eventName, parameters, null, null)
    }

}
