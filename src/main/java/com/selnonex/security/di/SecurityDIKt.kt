/*
 * Declares Koin modules that bind security persistence and services to their interfaces, passing
 * the Android context where a constructor needs it. A single binding shares one instance per
 * container, while a factory builds a new one on each lookup. The second module overrides the
 * identity service binding, so it has to be loaded after the first.
 */
package com.selnonex.security.di

import com.selnonex.security.persistence.AuthStateRepository
import com.selnonex.security.persistence.AuthStateRepositoryIfc
import com.selnonex.security.persistence.StorableIdentityRepository
import com.selnonex.security.persistence.StorableIdentityRepositoryIfc
import com.selnonex.security.service.IdentityService
import com.selnonex.security.service.IdentityServiceIfc
import com.selnonex.security.service.NonAuthIdentityService
import com.selnonex.security.service.TokenInformationService
import com.selnonex.security.service.TokenService
import com.selnonex.security.service.TokenServiceIfc
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

val securityModule = module {
    single<AuthStateRepositoryIfc> { AuthStateRepository(androidContext()) }
    factory<StorableIdentityRepositoryIfc> { StorableIdentityRepository(androidContext()) }
    single<IdentityServiceIfc> { IdentityService() }
    // The two token interfaces each get their own TokenService instance rather than a shared one.
    factory<TokenInformationService> { TokenService(androidContext()) }
    factory<TokenServiceIfc> { TokenService(androidContext()) }
}

// Replaces the identity service definition when no authentication is used
val nonAuthSecurityModule = module {
    single<IdentityServiceIfc>(override = true) { NonAuthIdentityService() }
}
