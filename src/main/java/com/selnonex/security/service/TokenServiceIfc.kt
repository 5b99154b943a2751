/*
 * Tokens arrive asynchronously through the callback, either by useToken or by error with a code.
 */
package com.selnonex.security.service

interface TokenServiceIfc {
    interface TokenAttainingCallback {
        fun useToken(accessToken: String?)
        fun error(errorCode: Int)
    }

    fun getToken(tokenAttainingCallback: TokenAttainingCallback)

}
