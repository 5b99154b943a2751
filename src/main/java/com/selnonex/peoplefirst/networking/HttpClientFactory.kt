package com.selnonex.peoplefirst.networking

class HttpClientFactory {

    companion object {
        /**
         * Kept in the companion, so every factory instance hands back the same client.
         */
        private var httpClient: HttpClient? = null
    }

    // Lazily creates one client shared by all factories.
    fun getHttpClient(): HttpClient {
        when(httpClient){
            null -> httpClient = SharedOkHttpClient()
        }

        // Non-null here because the branch above assigns it when empty.
        return httpClient!!

    }

}
