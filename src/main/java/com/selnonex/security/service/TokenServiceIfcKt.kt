package com.selnonex.security.service

/**
 * File-private, so it does not clash with the internal TAG in this package.
 */
private const val TAG = "TokenService"
