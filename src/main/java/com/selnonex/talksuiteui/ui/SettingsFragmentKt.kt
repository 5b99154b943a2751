/*
 * Declares only a private TAG constant under this JVM class name.
 */
@file:JvmName("SettingsFragmentKt")

package com.selnonex.talksuiteui.ui

private const val TAG = "SettingsActivity"
