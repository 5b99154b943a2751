// Library stand-in for Koin 1.0's org.koin.android.ext.koin (koin-android 1.0.2, not served by any
// repository): the Context the container was started with, for use in definitions.
package org.koin.android.ext.koin

import android.content.Context
import org.koin.dsl.context.ModuleDefinition

fun ModuleDefinition.androidContext(): Context = get()
