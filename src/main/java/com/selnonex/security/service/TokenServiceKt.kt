package com.selnonex.security.service

/**
 * Visible across the module, unlike the file-private TAG.
 */
internal const val TAG = "TokenService"
