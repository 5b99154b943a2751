/*
 * Builds the sticker catalogue in the shared repository and sets each sticker's visibility from
 * feature flags, sticker preferences, and clock-in, focus-mode and manager status. It also sends a
 * clicked sticker either as a chat message or as an event. Every setter and click path finds
 * stickers by name through getSticker in the repository list, so they change nothing until
 * createStickers has filled that list. The init block observes sticker preferences and reapplies
 * all visibility rules on each change. Services are injected lazily through Koin.
 */
package com.selnonex.peoplefirst.viewmodel

import android.content.Context
import android.view.View
import com.selnonex.peoplefirst.R
import com.selnonex.peoplefirst.persistence.PFLiveRepositoryIfc
import com.selnonex.pfcore.model.analytics.AnalyticValue
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc
import com.selnonex.talksuitecore.model.EventName
import com.selnonex.talksuitecore.model.EventRequestIfc
import com.selnonex.talksuitecore.model.MessageService
import com.selnonex.talksuitecore.model.StickerEntity
import com.selnonex.talksuitecore.networking.responsehandler.EventResponseHandler
import com.selnonex.talksuitecore.networking.responsehandler.MessageResponseHandler
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuitecore.viewmodel.Sticker
import com.microsoft.appcenter.analytics.EventProperties
import java.util.Date
import java.util.TimeZone
import org.json.JSONObject
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

/**
 * pfLiveRepository and getSticker are protected, so a subclass can reach the same sticker list
 * that these rules act on.
 */
open class StickersService(private val context: Context) : KoinComponent, StickersServiceIfc {

    /**
     * GENERAL
     * */

    override fun createStickers() {

        // Names must stay unique, because getSticker returns only the first sticker whose name
        // matches.
        val stickers = mutableListOf<Sticker>()

        stickers.add(Sticker(context, "arggh", R.string.sticker_arggh, R.mipmap.stop_the_line))
        stickers.add(Sticker(context, "clockIn", R.string.sticker_clockin, R.mipmap.clock_in))
        stickers.add(Sticker(context, "clockOut", R.string.sticker_clockout, R.mipmap.clock_out))
        stickers.add(Sticker(context, "reminders", R.string.sticker_reminders, R.mipmap.reminders))
        stickers.add(Sticker(context, "focusModeOff", R.string.sticker_focus_mode_off, R.mipmap.focus_mode_off))
        stickers.add(Sticker(context, "focusModeOn", R.string.sticker_focus_mode_on, R.mipmap.focus_mode))
        stickers.add(Sticker(context, "absence", R.string.sticker_absence, R.mipmap.absence))
        stickers.add(Sticker(context, "vipList", R.string.sticker_vip_list, R.mipmap.vip_list))
        stickers.add(Sticker(context, "checkIn", R.string.sticker_check_in, R.mipmap.check_in))
        stickers.add(Sticker(context, "clockins", R.string.sticker_clock_ins, R.mipmap.clock_ins))
        stickers.add(Sticker(context, "approvals", R.string.sticker_approvals, R.mipmap.approvals))
        stickers.add(Sticker(context, "overtime", R.string.sticker_overtime, R.mipmap.overtime))
        stickers.add(Sticker(context, "receipt", R.string.sticker_receipt, R.mipmap.reciepts))
        stickers.add(Sticker(context, "mileage", R.string.sticker_mileage, R.mipmap.mileage))
        // The help sticker is a MessageSticker, so a click sends its text (here the same string
        // resource as its label) instead of an event.
        stickers.add(MessageSticker(context, "help", R.string.sticker_help, R.mipmap.help, R.string.sticker_help))

        // Assigning replaces the list that getSticker searches, so visibility set on earlier
        // Sticker objects does not carry over to these new ones.
        pfLiveRepository.stickers = stickers
    }

    override fun setHolidayStickers(enabled: Boolean?) {
    }

    override fun setTimeExpensesStickers(enabled: Boolean?) {
        // A null flag is handled like false and hides all three time-and-expenses stickers.
        if (enabled == true) {
            getSticker("overtime")?.setVisibility(View.VISIBLE)
            getSticker("receipt")?.setVisibility(View.VISIBLE)
            getSticker("mileage")?.setVisibility(View.VISIBLE)
        } else {
            getSticker("overtime")?.setVisibility(View.GONE)
            getSticker("receipt")?.setVisibility(View.GONE)
            getSticker("mileage")?.setVisibility(View.GONE)
        }
    }

    override fun setStickerVisibility(stickerName: String, visibility: Int) {
        // An unknown name is ignored silently.
        getSticker(stickerName)?.let {
            it.setVisibility(visibility)
        }
    }

    override fun setClockedInStickers(isClockedIn: Boolean?) {
        // When feature data has not loaded, or the clockIn feature is off, neither sticker is
        // touched and both keep their current visibility.
        talkSuiteLiveRepository.applicationFeaturesData.value?.let {
            if (it.clockIn) {

                pfLiveRepository.stickerPreferences.value?.let { stickerPreferences ->

                    if (!stickerPreferences.flexitime) {
                        // With flexitime off, both stickers are hidden whatever the clock-in
                        // status is.
                        getSticker("clockIn")?.setVisibility(View.GONE)
                        getSticker("clockOut")?.setVisibility(View.GONE)
                    }
                    else {
                        // For example, with flexitime on and isClockedIn true, clockIn is hidden
                        // and clockOut is shown, so only the opposite action is offered.
                        isClockedIn?.let { clockedIn ->

                            if (clockedIn) {
                                getSticker("clockIn")?.setVisibility(View.GONE)
                                getSticker("clockOut")?.setVisibility(View.VISIBLE)
                            } else {
                                getSticker("clockIn")?.setVisibility(View.VISIBLE)
                                getSticker("clockOut")?.setVisibility(View.GONE)
                            }
                        } ?: run {
                            // An unknown status hides both stickers.
                            getSticker("clockIn")?.setVisibility(View.GONE)
                            getSticker("clockOut")?.setVisibility(View.GONE)
                        }
                    }
                } ?: run {
                    // When no preferences have loaded, visibility follows the status alone, the
                    // same as with flexitime on.
                    isClockedIn?.let {
                        if (it) {
                            getSticker("clockIn")?.setVisibility(View.GONE)
                            getSticker("clockOut")?.setVisibility(View.VISIBLE)
                        } else {
                            getSticker("clockIn")?.setVisibility(View.VISIBLE)
                            getSticker("clockOut")?.setVisibility(View.GONE)
                        }
                    } ?: run {
                        getSticker("clockIn")?.setVisibility(View.GONE)
                        getSticker("clockOut")?.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    override fun setFocusModeStickers(focusMode: Boolean?) {
        talkSuiteLiveRepository.applicationFeaturesData.value?.let {
            if (it.focusMode) {
                // Focus mode on shows the focusModeOff sticker and hides focusModeOn. Off or null
                // shows focusModeOn instead.
                focusMode?.let { focusModeOn ->

                    if (focusModeOn) {
                        getSticker("focusModeOn")?.setVisibility(View.GONE)
                        getSticker("focusModeOff")?.setVisibility(View.VISIBLE)
                    } else {
                        getSticker("focusModeOn")?.setVisibility(View.VISIBLE)
                        getSticker("focusModeOff")?.setVisibility(View.GONE)
                    }
                } ?: run {
                    getSticker("focusModeOn")?.setVisibility(View.VISIBLE)
                    getSticker("focusModeOff")?.setVisibility(View.GONE)
                }
            }
        }
    }

    override fun setManagerStickers(isManager: Boolean?) {
        isManager?.let { manager ->
            if (manager && talkSuiteLiveRepository.applicationFeaturesData.value?.approvals == true)
                getSticker("approvals")?.setVisibility(View.VISIBLE)
            else
                getSticker("approvals")?.setVisibility(View.GONE)
        } ?: run {
            getSticker("approvals")?.setVisibility(View.GONE)
        }
    }

    private fun sendStickerMessage(messageSticker: MessageSticker) {
        // The handler gets the current message list so that it can record the send result there.
        val statusCallback = MessageResponseHandler(messageRepository.messages)
        messageService.execute(context.getString(messageSticker.message), statusCallback)
    }

    private fun sendStickerEvent(sticker: Sticker) {
        val messages = messageRepository.messages
        // A sticker name with no entry in the event-name map sends nothing.
        EventName.STICKER_TO_EVENT_NAME[sticker.name]?.let {
            eventService.execute(it, getTimeZoneObject(), StickerEntity(sticker), EventResponseHandler(messages))
        }
    }


    override fun onStickerClick(view: View) {
        // The view's tag must be a non-null String holding the sticker name. Otherwise the cast
        // throws.
        val stickerName = view.tag as String
        getSticker(stickerName)?.let {

            if (it is MessageSticker) {
                sendStickerMessage(it)
            } else {
                sendStickerEvent(it)
            }

            // Analytics is recorded for every known sticker, even when sendStickerEvent found no
            // event name and sent nothing.
            analyticsService.sendAnalytics(AnalyticValue.STICKER_SENT.withEvent(EventProperties().set("code", stickerName)))
        }
    }

    override fun makeStickerEntity(stickerName: String, date: Date, replaying: Boolean): StickerEntity? {
        // Returns null when no sticker has this name. The date and replaying flag are passed
        // straight to StickerEntity.
        return getSticker(stickerName)?.let { sticker ->
            StickerEntity(sticker, date, replaying)
        }
    }

    private fun getTimeZoneObject(): JSONObject {
        // Produces {"value":{"timeZone":<device default zone id>}}, which is sent with every
        // sticker event.
        return JSONObject().put("value", JSONObject().put("timeZone", TimeZone.getDefault().id))
    }

    private val messageRepository: MessageRepositoryIfc by inject()

    private val analyticsService: AnalyticsSecureServiceIfc by inject()

    private val eventService: EventRequestIfc by inject()

    private val messageService: MessageService by inject()

    protected val pfLiveRepository: PFLiveRepositoryIfc by inject()

    private val talkSuiteLiveRepository: TalkSuiteLiveRepositoryIfc by inject()

    /**
     * A linear scan of the current repository list, so the result reflects the latest
     * createStickers call.
     */
    protected fun getSticker(name: String): Sticker? = pfLiveRepository.stickers.firstOrNull { it.name == name }

    init {
        // Fires on every preferences change, including a null value. The clock-in, focus-mode and
        // manager setters read the other status LiveData values as they are at that moment, not as
        // events.
        pfLiveRepository.stickerPreferences.observeForever {
            setClockedInStickers(pfLiveRepository.clockInStatus.value)
            setFocusModeStickers(pfLiveRepository.focusModeStatus.value)
            setManagerStickers(pfLiveRepository.managerStatus.value)
            setHolidayStickers(it?.holidays)
            setTimeExpensesStickers(it?.timeExpenses)
        }
    }


}
