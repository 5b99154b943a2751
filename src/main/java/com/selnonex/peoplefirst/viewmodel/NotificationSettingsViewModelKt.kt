/*
 * The log tag used by NotificationSettingsViewModel, visible across the module.
 */
package com.selnonex.peoplefirst.viewmodel

internal val TAG: String = NotificationSettingsViewModel::class.java.simpleName
