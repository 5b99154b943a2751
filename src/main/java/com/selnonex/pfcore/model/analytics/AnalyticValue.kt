/*
 * Defines named analytics events, each pairing a fixed event name with an optional set of App
 * Center EventProperties. The shared instances live in the companion object, and withEvent
 * attaches properties to one of them. Because withEvent changes the instance it is called on,
 * properties set on a shared constant remain visible to every later reader of that constant.
 */
package com.selnonex.pfcore.model.analytics

import com.microsoft.appcenter.analytics.EventProperties

/**
 * Properties are a mutable var, so two instances that are equal when built can stop being equal
 * once either is given properties.
 */
data class AnalyticValue(val value: String, var properties: EventProperties? = null) {
    /**
     * Replaces rather than merges any existing properties and returns this same object, not a
     * copy. For example, SIGNED_IN_PF.withEvent(x) drops its "type" property for all later uses.
     */
    fun withEvent(eventProperties: EventProperties): AnalyticValue {
        properties = eventProperties
        return this
    }

    /**
     * Each entry has a getter renamed to the constant's own name and made static, so Java calls
     * AnalyticValue.QR_CODE_SCAN() rather than getQR_CODE_SCAN(). As vars, they can also be
     * reassigned.
     */
    companion object {
        @JvmStatic @get:JvmName("QR_CODE_SCAN") var QR_CODE_SCAN = AnalyticValue("App - QR Code Scanned")

        @JvmStatic @get:JvmName("SETTING_VIEW") var SETTING_VIEW = AnalyticValue("App - Settings viewed")

        /**
         * This entry and the next share one event name and are told apart only by the "type"
         * property.
         */
        @JvmStatic @get:JvmName("SIGNED_IN_PF") var SIGNED_IN_PF = AnalyticValue("App - Signed in", EventProperties().set("type", "PeopleFirst"))
        @JvmStatic @get:JvmName("SIGNED_IN_OTHER") var SIGNED_IN_OTHER = AnalyticValue("App - Signed in", EventProperties().set("type", "Other"))
        @JvmStatic @get:JvmName("SIGN_OUT") var SIGN_OUT = AnalyticValue("App - Signed out")
        @JvmStatic @get:JvmName("OPEN_WITH_DEEP_LINK") var OPEN_WITH_DEEP_LINK = AnalyticValue("App - Opened with discover deep link")
        @JvmStatic @get:JvmName("NOTIFICATION_SETTINGS_VIEW") var NOTIFICATION_SETTINGS_VIEW = AnalyticValue("App - Notification settings viewed")
        @JvmStatic @get:JvmName("NOTIFICATION_SETTINGS_UPDATE") var NOTIFICATION_SETTINGS_UPDATE = AnalyticValue("App - Notification settings updated")
        @JvmStatic @get:JvmName("PRIVACY_POLICY_VIEW") var PRIVACY_POLICY_VIEW = AnalyticValue("App - Data Privacy Policy viewed")

        @JvmStatic @get:JvmName("TALKSUITE_CONNECT") var TALKSUITE_CONNECT = AnalyticValue("TalkSuite - Connected")
        @JvmStatic @get:JvmName("CHAT_VIEWED") var CHAT_VIEWED = AnalyticValue("TalkSuite - Chat viewed")
        @JvmStatic @get:JvmName("MESSAGE_SENT") var MESSAGE_SENT = AnalyticValue("TalkSuite - Message sent")
        @JvmStatic @get:JvmName("IMAGE_SENT") var IMAGE_SENT = AnalyticValue("TalkSuite - Image sent")
        @JvmStatic @get:JvmName("STICKER_SENT") var STICKER_SENT = AnalyticValue("TalkSuite - Sticker sent")
        @JvmStatic @get:JvmName("PERSON_CONTACT_SENT") var PERSON_CONTACT_SENT = AnalyticValue("TalkSuite - Person contact sent")
        @JvmStatic @get:JvmName("DAILY_QUESTION_ANSWER_SENT") var DAILY_QUESTION_ANSWER_SENT = AnalyticValue("TalkSuite - Daily question answer sent")
        @JvmStatic @get:JvmName("STICKER_KEYBOARD_VIEW") var STICKER_KEYBOARD_VIEW = AnalyticValue("TalkSuite - Sticker keyboard viewed")
        @JvmStatic @get:JvmName("PEOPLE_KEYBOARD_VIEW") var PEOPLE_KEYBOARD_VIEW = AnalyticValue("TalkSuite - People keyboard viewed")
        @JvmStatic @get:JvmName("CLEAR_MESSAGES") var CLEAR_MESSAGES = AnalyticValue("TalkSuite - Message history cleared")

        @JvmStatic @get:JvmName("WEBVIEW_OPEN") var WEBVIEW_OPEN = AnalyticValue("PeopleFirst - Web view viewed")
        @JvmStatic @get:JvmName("WEBVIEW_CLOSED") var WEBVIEW_CLOSED = AnalyticValue("PeopleFirst - Web view closed")

        @JvmStatic @get:JvmName("DIARY_VIEW") var DIARY_VIEW = AnalyticValue("Flow - Diary viewed")
        @JvmStatic @get:JvmName("DIARY_NOTE_ADDED") var DIARY_NOTE_ADDED = AnalyticValue("Flow - Diary note added")
        /**
         * As with every entry except the two sign-in ones, properties start as null until
         * withEvent sets them.
         */
        @JvmStatic @get:JvmName("DAILY_QUESTION_ANSWER") var DAILY_QUESTION_ANSWER = AnalyticValue("Flow - Daily question answered")
    }
}
