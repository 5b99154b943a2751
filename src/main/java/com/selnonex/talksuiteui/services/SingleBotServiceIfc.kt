/*
 * Contract for supplying the URL of the single bot in use.
 */
package com.selnonex.talksuiteui.services

interface SingleBotServiceIfc {
    fun getSingleBotUrl(): String
}
