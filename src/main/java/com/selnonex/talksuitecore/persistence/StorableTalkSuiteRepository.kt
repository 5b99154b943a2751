/*
 * Persists chat connection settings as string entries in one shared-preference set, converting
 * booleans, timestamps and locale data to and from text. Each setter writes one key and its getter
 * reads it back. When the key is absent, the getter substitutes a default such as false, an empty
 * string, null or epoch zero. clearProperties wipes the set, then writes the bot URL and discovery
 * flag back.
 */
package com.selnonex.talksuitecore.persistence

import android.content.Context
import com.selnonex.pfcore.model.LocaleTimezone
import com.selnonex.pfcore.persistence.BaseRepository
import com.selnonex.talksuitecore.model.PrivacyPolicy
import java.util.Calendar

private const val TALK_SUITE_PROPERTY = "talkSuiteProperty"
private const val TALK_SUITE_CONNECTION_ID = "connectionId"
private const val PRIVACY_POLICY_TEXT = "privacyPolicyText"
private const val IS_DISCOVERY_PROPERTY = "isDiscovery"
private const val CURRENT_WATERMARK = "watermark"
private const val CONNECTION_TO_BOT = "botConnection"
private const val AUTO_RECONNECT_PROPERTY = "autoReconnect"
private const val LOCALE_TIMEZONE = "localetimezone"
private const val START_OF_CONVERSATION = "startOfConversation"
private const val LAST_DAILY_EVENTS_CHAIN = "lastDailyEventsChain"

class StorableTalkSuiteRepository(context: Context) : BaseRepository(context, TALK_SUITE_PROPERTY), StorableTalkSuiteRepositoryIfc {

    override fun enableAutoReconnect() {
        writeSharedPreference(AUTO_RECONNECT_PROPERTY, "true")
    }

    override fun disableAutoReconnect() {
        writeSharedPreference(AUTO_RECONNECT_PROPERTY, "false")
    }

    /**
     * An absent value reads as false, and any stored text other than "true" (case-insensitive)
     * also parses to false.
     */
    override fun readAutoReconnect(): Boolean {
        val s = readSharedPreference(AUTO_RECONNECT_PROPERTY)
        return if (s != null) java.lang.Boolean.parseBoolean(s) else false
    }

    override fun setDiscoveryType(value: Boolean) {
        writeSharedPreference(IS_DISCOVERY_PROPERTY, java.lang.Boolean.toString(value))
    }

    override fun isDiscoveryType(): Boolean {
        val currConnection = readSharedPreference(IS_DISCOVERY_PROPERTY)
        return if (currConnection != null) currConnection.toBoolean() else false
    }

    override fun getCurrentWatermark(): String {
        // Returns an empty string rather than null when no watermark has been stored.
        val `val` = readSharedPreference(CURRENT_WATERMARK)
        return `val` ?: ""
    }

    override fun setCurrentWatermark(watermark: String) {
        writeSharedPreference(CURRENT_WATERMARK, watermark)
    }

    override fun writeTalkSuiteConnectionId(tsConnectionId: String) {
        writeSharedPreference(TALK_SUITE_CONNECTION_ID, tsConnectionId)
    }

    override fun readTalkSuiteConnectionId(): String? {
        return readSharedPreference(TALK_SUITE_CONNECTION_ID)
    }

    override fun getPrivacyPolicy(): PrivacyPolicy {
        val privacyPolicyText = readSharedPreference(PRIVACY_POLICY_TEXT)
        // Only the policy text is persisted, so the second constructor argument is always null on
        // read.
        return PrivacyPolicy(privacyPolicyText, null)
    }

    override fun updatePrivacyPolicy(privacyPolicy: PrivacyPolicy) {
        writeSharedPreference(PRIVACY_POLICY_TEXT, privacyPolicy.text)
    }

    override fun setConnectionToBotUrl(url: String) {
        writeSharedPreference(CONNECTION_TO_BOT, url)
    }

    override fun getConnectionToBotUrl(): String? {
        return readSharedPreference(CONNECTION_TO_BOT)
    }

    override fun getLocaleTimezone(): LocaleTimezone? {
        // Returns null when nothing is stored; otherwise the stored text is rebuilt through
        // LocaleTimezone's string constructor, so the round trip depends on that constructor
        // accepting what toString wrote in setLocaleTimezone.
        val localeTimezoneString = readSharedPreference(LOCALE_TIMEZONE) ?: return null
        return LocaleTimezone(localeTimezoneString)
    }

    override fun setLocaleTimezone(localeTimezone: LocaleTimezone) {
        writeSharedPreference(LOCALE_TIMEZONE, localeTimezone.toString())
    }

    override fun getLastDailyEventsChain(): Calendar {
        val prevDateTimeMilis = readSharedPreference(LAST_DAILY_EVENTS_CHAIN)
        val cal = Calendar.getInstance()
        // With no stored value the calendar is set to epoch zero, so it reads as older than any
        // real recorded time.
        cal.timeInMillis = if (prevDateTimeMilis != null) prevDateTimeMilis.toLong() else 0L
        return cal
    }

    override fun dailyEventsSent() {
        val cal = Calendar.getInstance()
        // Stores the current time as milliseconds in decimal text, which getLastDailyEventsChain
        // parses back with toLong.
        writeSharedPreference(LAST_DAILY_EVENTS_CHAIN, java.lang.Long.toString(cal.timeInMillis))
    }

    // The bot URL and discovery flag survive clearing the other properties
    override fun clearProperties() {
        // Both values are captured before the base clear runs, because they are restored from
        // these locals afterwards.
        val connectionToBotUrl = getConnectionToBotUrl()
        val isDiscovery = isDiscoveryType()
        super.clearProperties()
        if (connectionToBotUrl != null) setConnectionToBotUrl(connectionToBotUrl)
        // The flag is always rewritten, so an absent flag becomes an explicitly stored false after
        // clearing.
        setDiscoveryType(isDiscovery)
    }
}
