/*
 * Resolves an IdentityRepositoryIfc from Koin's instance registry only when invoked, so it can be
 * passed as a deferred Function0. The callbacks reach Koin, and name, scope and parameters form
 * each request.
 */
package com.selnonex.peoplefirst.ui

import android.content.ComponentCallbacks
import com.selnonex.pfcore.services.IdentityRepositoryIfc
import org.koin.android.ext.android.getKoin
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterDefinition
import org.koin.core.scope.Scope

class IdentityRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val name: String,
    private val scope: Scope,
    private val parameters: ParameterDefinition
) : Function0<Any> {
    override fun invoke(): Any {
        return callbacks.getKoin().instanceRegistry.resolve(
            InstanceRequest(name, IdentityRepositoryIfc::class, scope, parameters)
        )
    }
}
