/*
 * Contract for a service that resolves and records the bot connection.
 */
package com.selnonex.talksuiteui.services

interface ConnectionToBotServiceIfc {
    fun resolveConnectionToBot()
}
