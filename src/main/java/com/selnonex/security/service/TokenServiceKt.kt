package com.selnonex.security.service

/**
 * Visible across the module.
 */
internal const val TAG = "TokenService"
