package com.selnonex.pfcore.services

import android.content.Context

/**
 * Reads resources through the given context, so callers need no context of their own.
 */
class ResourceFetcher(private val context: Context) : ResourceFetcherIfc {

    override fun getString(id: Int): String = context.getString(id)
}
