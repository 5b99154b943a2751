package com.selnonex.talksuitecore.services

/**
 * Log tag for messages written from this file.
 */
private const val TAG = "EventService"
