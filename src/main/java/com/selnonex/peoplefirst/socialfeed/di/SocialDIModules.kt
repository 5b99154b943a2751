package com.selnonex.peoplefirst.socialfeed.di

import com.selnonex.peoplefirst.socialfeed.persistence.SocialDataRepository
import com.selnonex.peoplefirst.socialfeed.persistence.SocialDataRepositoryIfc

import org.koin.dsl.module.module

/**
 * Holds DI Modules for social feed.
 */
val socialModule = module { single<SocialDataRepositoryIfc> { SocialDataRepository() } }
