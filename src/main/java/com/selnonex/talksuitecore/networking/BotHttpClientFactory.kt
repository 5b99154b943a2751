package com.selnonex.talksuitecore.networking

/**
 * Uses a shared OKHttp client to create a bot specific HTTP client.
 */
class BotHttpClientFactory {

    companion object {

        /**
         * Kept in the companion object, so every factory instance returns the same client once
         * created.
         */
        private var httpClient: BotHttpClient? = null

    }

    /**
     * Method to return a Bot client. If no instance exists, we create a new one and return it.
     */
    fun getHttpClient() : BotHttpClient {
        if (httpClient == null) {
            httpClient = SharedOkBotHttpClient()
        }
        return httpClient!!
    }
}
