/*
 * Translates bot event names into app actions in both directions and hands names it does not
 * handle to the base EventService. Outgoing events become sticker messages built by the injected
 * stickers service, carrying the activity timestamp and the replay flag. Incoming events update
 * the injected live repository, whose postValue calls reach observers asynchronously, and a few
 * incoming events are only logged.
 */
package com.selnonex.peoplefirst.services

import com.selnonex.peoplefirst.model.StickerPreferencesParser
import com.selnonex.peoplefirst.persistence.PFLiveRepositoryIfc
import com.selnonex.peoplefirst.viewmodel.StickersServiceIfc
import com.selnonex.pfcore.util.Logger
import com.selnonex.talksuitecore.model.Message
import com.selnonex.talksuitecore.model.attachments.Activity
import com.selnonex.talksuitecore.parser.ContactsParser
import com.selnonex.talksuitecore.services.EventService
import org.json.JSONException
import org.json.JSONObject
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

private const val TAG = "PFEventService"

class PFEventService : EventService(), KoinComponent {


    /**
     * Koin resolves these lazily on first access, so their modules must be loaded before any event
     * is processed.
     */
    private val pfLiveRepository by inject<PFLiveRepositoryIfc>()
    private val stickerService by inject<StickersServiceIfc>()

    /**
     * Returns at most one sticker message, and an empty list when makeStickerEntity returns null.
     * Some event names map to different sticker keys, for example holidayHome to absence and
     * addOvertime to overtime.
     */
    @Throws(JSONException::class)
    override fun processToBotEvents(activity: Activity, eventName: String, replaying: Boolean): ArrayList<Message> {
        val result = ArrayList<Message>()

        val sticker = when (eventName) {
            "startCheckIn" -> {
                stickerService.makeStickerEntity("checkIn", activity.timestamp, replaying)
            }

            "logProblem" -> {
                stickerService.makeStickerEntity("arggh", activity.timestamp, replaying)
            }
            "addMileage" -> {
                stickerService.makeStickerEntity("mileage", activity.timestamp, replaying)
            }

            "addReceipt" -> {
                stickerService.makeStickerEntity("receipt", activity.timestamp, replaying)
            }


            "focusModeOn" -> {
                stickerService.makeStickerEntity("focusModeOn", activity.timestamp, replaying)
            }

            "focusModeOff" -> {
                stickerService.makeStickerEntity("focusModeOff", activity.timestamp, replaying)
            }

            "clockIn" -> {
                stickerService.makeStickerEntity("clockIn", activity.timestamp, replaying)
            }
            "clockOut" -> {
                stickerService.makeStickerEntity("clockOut", activity.timestamp, replaying)
            }

            "addOvertime" -> {
                stickerService.makeStickerEntity("overtime", activity.timestamp, replaying)
            }

            "holidayHome" -> {
                stickerService.makeStickerEntity("absence", activity.timestamp, replaying)
            }

            "clockIns" -> {
                stickerService.makeStickerEntity("clockins", activity.timestamp, replaying)
            }

            "vipList" -> {
                stickerService.makeStickerEntity("vipList", activity.timestamp, replaying)

            }

            "approvals" -> {
                stickerService.makeStickerEntity("approvals", activity.timestamp, replaying)

            }
            else -> {
                // Unhandled names return the base class result directly, bypassing the local
                // result list.
                return super.processToBotEvents(activity, eventName, replaying)
            }
        }
        // A null sticker is dropped rather than added.
        sticker?.let {
            result.add(sticker)
        }

        return result

    }

    /**
     * Applies incoming events to the live repository. replaying is only forwarded to the base
     * class, so replayed events change state just as live ones do.
     */
    @Throws(JSONException::class)
    override fun processFromBotEvents(activity: Activity, eventName: String, replaying: Boolean) {

        when (eventName) {
            "isManager" -> pfLiveRepository.managerStatus.postValue(activity.value.toBoolean())
            "clockInStatus" -> {
                // toBoolean yields true only for "true" in any case; any other text gives false.
                val value = activity.value.toBoolean()
                pfLiveRepository.clockInStatus.postValue(value)
            }

            "updatedPeople" -> {

                // Contacts are posted only when the parser returns a list, so a null parse leaves
                // the previous contacts in place.
                ContactsParser(activity.valueArray).contacts?.let {
                    pfLiveRepository.contacts.postValue(it)
                }
            }

            "focusModeStatus" -> {
                val value = activity.value.toBoolean()

                pfLiveRepository.focusModeStatus.postValue(value)
            }

            "focusModeOff" -> {
                // Unlike focusModeStatus, these events set a fixed value and ignore
                // activity.value.
                pfLiveRepository.focusModeStatus.postValue(false)
            }
            "focusModeOn" -> {
                pfLiveRepository.focusModeStatus.postValue(true)
            }
            "clockIn" -> {
                // These events are only logged; clockInStatus is left unchanged.
                Logger.debug(TAG, "clocked in")
            }
            "clockOut" -> {
                Logger.debug(TAG, "clocked out")
            }

            "stickerPreferences" -> {
                // JSONObject throws JSONException on malformed text, and that exception propagates
                // to the caller as declared.
                val preferences = StickerPreferencesParser.parse(JSONObject(activity.value))
                pfLiveRepository.stickerPreferences.postValue(preferences)
            }

            else -> super.processFromBotEvents(activity, eventName, replaying)
        }

    }


}
