package com.selnonex.talksuiteui.ui

/**
 * Keep this value distinct from CONNECT_REQUEST (20) so the two stay distinguishable.
 */
const val PICKER_REQUEST = 30
