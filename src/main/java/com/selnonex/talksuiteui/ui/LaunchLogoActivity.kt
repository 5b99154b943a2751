package com.selnonex.talksuiteui.ui

/**
 * Private to this file. Its value differs from the public PICKER_REQUEST (30).
 */
private const val CONNECT_REQUEST = 20
private const val TAG = "LaunchLogoActivity"
