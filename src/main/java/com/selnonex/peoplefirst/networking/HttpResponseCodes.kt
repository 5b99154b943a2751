/*
 * Names the HTTP status codes for success and server error.
 */
package com.selnonex.peoplefirst.networking

class HttpResponseCodes {

    companion object {
        const val STATUS_CODE_SERVER_ERROR = 500
        const val OK = 200
    }
}
