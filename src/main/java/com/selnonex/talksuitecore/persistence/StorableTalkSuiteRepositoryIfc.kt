/*
 * Declares the persisted settings contract on top of the base repository interface. It pairs
 * getters and setters for discovery mode, watermark, bot URL, locale and connection ID, and adds
 * auto-reconnect toggles, privacy policy text and the daily events timestamp.
 */
package com.selnonex.talksuitecore.persistence

import com.selnonex.pfcore.model.LocaleTimezone
import com.selnonex.pfcore.persistence.BaseRepositoryIfc
import com.selnonex.talksuitecore.model.PrivacyPolicy
import java.util.Calendar

interface StorableTalkSuiteRepositoryIfc : BaseRepositoryIfc {
    fun isDiscoveryType(): Boolean

    fun setDiscoveryType(value: Boolean)

    /**
     * The return type is non-null, so implementations must return a value even when none is
     * stored.
     */
    fun getCurrentWatermark(): String

    fun setCurrentWatermark(watermark: String)

    fun getPrivacyPolicy(): PrivacyPolicy

    fun getLastDailyEventsChain(): Calendar

    fun getConnectionToBotUrl(): String?

    fun setConnectionToBotUrl(url: String)

    fun getLocaleTimezone(): LocaleTimezone?

    fun setLocaleTimezone(localeTimezone: LocaleTimezone)

    fun writeTalkSuiteConnectionId(tsConnectionId: String)

    fun readTalkSuiteConnectionId(): String?

    fun dailyEventsSent()

    fun enableAutoReconnect()

    fun disableAutoReconnect()

    fun readAutoReconnect(): Boolean

    fun updatePrivacyPolicy(privacyPolicy: PrivacyPolicy)
}
