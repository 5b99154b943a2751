package com.selnonex.talksuiteui.viewmodel

private const val TAG = "LaunchLogoViewModel"

/**
 * Public so other classes can match against the same status strings.
 */
const val CONNECTION_ERROR_TIMEOUT_STATUS = "connectionTimeOutStatus"

const val CONNECTION_ERROR_RETRY_STATUS = "connectionRetryStatus"

const val PASSWORD_EXPIRED_STATUS = "passwordExpiredStatus"

const val CONVERSATION_REQUESTED_OK_STATUS = "conversationRequested"

const val CONVERSATION_EXPIRED_STATUS = "conversationExpired"

private const val MAXIMUM_ERROR_RETRIES = 3

private const val PASSWORD_EXPIRED = 2002
