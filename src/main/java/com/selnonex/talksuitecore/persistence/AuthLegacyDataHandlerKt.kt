/*
 * Constants shared with AuthLegacyDataHandler: the legacy discovery file and preference names, and
 * its log tag.
 */
@file:JvmName("AuthLegacyDataHandlerKt")

package com.selnonex.talksuitecore.persistence

internal const val DISCOVERY_DATA_FILE = "StorableData.json"

internal const val DISCOVERY_PROPERTY = "discovery"

internal const val DISCOVERY_DATA = "discoveryData"

internal val TAG = AuthLegacyDataHandler::class.simpleName as String
