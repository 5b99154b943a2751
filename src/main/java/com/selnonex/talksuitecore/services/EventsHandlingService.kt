/*
 * Sends the app's event requests through the injected EventRequestIfc in two chains: a setup chain
 * (introduction) and a startup chain (requestUpdate). The startup chain also runs a daily chain at
 * most once per calendar day, tracked by a timestamp in the storable repository.
 * BotLiveRepositoryIfc is resolved when the service is built, while the other dependencies are
 * resolved lazily on first use.
 */
package com.selnonex.talksuitecore.services

import android.content.Context
import com.selnonex.talksuitecore.model.EventRequestIfc
import com.selnonex.talksuitecore.model.MessageService
import com.selnonex.talksuitecore.networking.responsehandler.DailyEventsHandler
import com.selnonex.talksuitecore.networking.responsehandler.SetUpEventsHandler
import com.selnonex.talksuitecore.networking.responsehandler.StartupEventsHandler
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import com.selnonex.talksuitecore.util.TimeZoneMonitor
import java.util.Calendar
import org.koin.java.standalone.KoinJavaComponent

class EventsHandlingService(private val context: Context) : EventsHandlingServiceIfc {

    /**
     * Resolved eagerly, so a Koin definition for BotLiveRepositoryIfc must exist before this
     * service is constructed.
     */
    private val repository: BotLiveRepositoryIfc = KoinJavaComponent.get(BotLiveRepositoryIfc::class.java)
    private val messageService: Lazy<MessageService> =
        KoinJavaComponent.inject(MessageService::class.java)
    private val eventService: Lazy<EventRequestIfc> =
        KoinJavaComponent.inject(EventRequestIfc::class.java)
    private val storableTSRepo: Lazy<StorableTalkSuiteRepositoryIfc> = KoinJavaComponent.inject(StorableTalkSuiteRepositoryIfc::class.java)

    override fun sendSetUpEventsChain() {
        // For a non-authenticated system, locale and time zone are sent before the introduction
        // event, each with its own SetUpEventsHandler instance.
        if (repository.isNonAuthenticatedSystem()) {
            TimeZoneMonitor.sendLocaleAndTimeZone(SetUpEventsHandler())
        }
        eventService.value.execute("introduction", null, null, SetUpEventsHandler())
    }

    override fun sendStartupEventsChain() {
        eventService.value.execute(
                "requestUpdate",
                null, null, StartupEventsHandler())
        // The daily check runs only after requestUpdate has been issued.
        if (shouldSendDailyEvent()) {
            sendDailyEventsChain()
        }
    }

    private fun sendDailyEventsChain() {
        eventService.value.execute(
                "requestDataPrivacyPolicyUpdate",
                null, null, DailyEventsHandler())
        // The send is recorded right after the request is issued, so shouldSendDailyEvent returns
        // false for the rest of that day.
        storableTSRepo.value.dailyEventsSent()
    }


    private fun shouldSendDailyEvent(): Boolean {
        val lastSent = storableTSRepo.value.getLastDailyEventsChain()
        val now = Calendar.getInstance()
        // Compares calendar days in the default time zone, not 24-hour spans. If the last send was
        // day 365 of one year and now is day 1 of the next, the year test gives true even though
        // the day-of-year is smaller. If the stored time is later than now, the result is false.
        return lastSent.get(Calendar.YEAR) < now.get(Calendar.YEAR) ||
                (lastSent.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                        lastSent.get(Calendar.DAY_OF_YEAR) < now.get(Calendar.DAY_OF_YEAR))
    }

}
