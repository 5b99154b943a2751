package com.selnonex.talksuitecore.services

/**
 * Log tag. Being private, it is visible only in this file, so it cannot clash with other TAG
 * constants.
 */
private const val TAG = "AuthenticationServiceImpl"
