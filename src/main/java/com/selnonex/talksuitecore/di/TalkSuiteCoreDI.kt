/*
 * Declares the Koin dependency graph for the talk suite core: a base module binding repositories,
 * request classes and services to interfaces, plus three variant modules that rebind the system
 * service, conversation store and token services. Each implementation is cast to an interface, so
 * callers resolve it by interface type. `bean` entries are shared single instances, and `factory`
 * entries build a new object on each resolution. Every entry in the variant modules sets override
 * = true, so when one is loaded with the base module its definitions replace earlier ones for the
 * same type instead of clashing.
 */
package com.selnonex.talksuitecore.di

import com.google.firebase.iid.FirebaseInstanceId
import com.selnonex.security.service.TokenInformationService
import com.selnonex.security.service.TokenService
import com.selnonex.security.service.TokenServiceIfc
import com.selnonex.talksuitecore.model.AttachmentService
import com.selnonex.talksuitecore.model.EventRequestIfc
import com.selnonex.talksuitecore.model.MessageList
import com.selnonex.talksuitecore.model.MessageService
import com.selnonex.talksuitecore.model.MultipleAttachmentService
import com.selnonex.talksuitecore.networking.features.AppFeaturesRequestResolver
import com.selnonex.talksuitecore.networking.features.AppFeaturesRequestResolverIfc
import com.selnonex.talksuitecore.networking.features.ApplicationFeatureService
import com.selnonex.talksuitecore.networking.httprequest.AttachmentRequest
import com.selnonex.talksuitecore.networking.httprequest.EventRequest
import com.selnonex.talksuitecore.networking.httprequest.MessageRequest
import com.selnonex.talksuitecore.networking.httprequest.MultipleAttachmentRequest
import com.selnonex.talksuitecore.persistence.ApplicationLiveRepository
import com.selnonex.talksuitecore.persistence.ApplicationLiveRepositoryIfc
import com.selnonex.talksuitecore.persistence.ApplicationPropertyRepository
import com.selnonex.talksuitecore.persistence.ApplicationPropertyRepositoryIfc
import com.selnonex.talksuitecore.persistence.AuthLegacyDataHandler
import com.selnonex.talksuitecore.persistence.BotLiveRepository
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc
import com.selnonex.talksuitecore.persistence.MessageJournalService
import com.selnonex.talksuitecore.persistence.MessageRepository
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc
import com.selnonex.talksuitecore.persistence.NonAuthConversationService
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepository
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepository
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc
import com.selnonex.talksuitecore.services.AuthenticationService
import com.selnonex.talksuitecore.services.AuthenticationServiceImpl
import com.selnonex.talksuitecore.services.ConversationService
import com.selnonex.talksuitecore.services.ConversationServiceIfc
import com.selnonex.talksuitecore.services.ConversationStore
import com.selnonex.talksuitecore.services.ConversationStoreIfc
import com.selnonex.talksuitecore.services.ConversationTokenServiceIfc
import com.selnonex.talksuitecore.services.EventService
import com.selnonex.talksuitecore.services.EventServiceIfc
import com.selnonex.talksuitecore.services.EventsHandlingService
import com.selnonex.talksuitecore.services.EventsHandlingServiceIfc
import com.selnonex.talksuitecore.services.ModulesIdentifierService
import com.selnonex.talksuitecore.services.ModulesIdentifierServiceIfc
import com.selnonex.talksuitecore.services.NonAuthSystemService
import com.selnonex.talksuitecore.services.NonDiscoverySystemService
import com.selnonex.talksuitecore.services.TalkSuiteStateHouseKeeping
import com.selnonex.talksuitecore.services.TalkSuiteSystemService
import com.selnonex.talksuitecore.services.TalkSuiteSystemServiceIfc
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

/**
 * Base graph. Repositories, live holders and the feature and journal services are `bean`
 * singletons. Request objects, context-backed stores and the conversation, system and
 * authentication services are factories, so each injection point gets its own instance.
 */
val talkSuiteModule = module {
    bean { MessageRepository() as MessageRepositoryIfc }
    // FirebaseInstanceId.getInstance() runs inside the lambda, so it is called when this
    // repository is first resolved, not when the module is declared.
    bean { TalkSuiteLiveRepository(FirebaseInstanceId.getInstance()) as TalkSuiteLiveRepositoryIfc }
    bean { TalkSuiteStateHouseKeeping() }
    factory { StorableTalkSuiteRepository(androidContext()) as StorableTalkSuiteRepositoryIfc }
    factory { ConversationService() as ConversationServiceIfc }
    // The override flag lets this default coexist with the variant modules'
    // TalkSuiteSystemServiceIfc bindings. The ConversationStoreIfc binding on the next line has no
    // flag, so replacing it depends on the flags set in the variant modules.
    factory(override = true) { TalkSuiteSystemService() as TalkSuiteSystemServiceIfc }
    factory { ConversationStore() as ConversationStoreIfc }
    bean { EventService() as EventServiceIfc }
    // MessageList is bound as its concrete type, and each consumer gets a separate instance.
    factory { MessageList() }
    factory { AuthLegacyDataHandler(androidContext()) }
    bean { BotLiveRepository() as BotLiveRepositoryIfc }
    bean { ApplicationLiveRepository() as ApplicationLiveRepositoryIfc }
    factory { ApplicationPropertyRepository(androidContext()) as ApplicationPropertyRepositoryIfc }
    bean { AppFeaturesRequestResolver() as AppFeaturesRequestResolverIfc }
    bean { ApplicationFeatureService() }
    bean { MessageJournalService(androidContext()) }
    factory { EventRequest() as EventRequestIfc}
    factory { MessageRequest() as MessageService }
    factory { AttachmentRequest() as AttachmentService }
    factory { MultipleAttachmentRequest() as MultipleAttachmentService }
    factory { AuthenticationServiceImpl() as AuthenticationService }
    factory { EventsHandlingService(androidContext()) as EventsHandlingServiceIfc }
    bean { ModulesIdentifierService() as ModulesIdentifierServiceIfc }
}

/**
 * Non-authenticated variant, where one class, NonAuthConversationService, serves three interfaces.
 * Each binding is its own factory, so resolving TokenServiceIfc, ConversationStoreIfc and
 * ConversationTokenServiceIfc yields three distinct objects that share no in-memory fields.
 */
val nonAuthModule = module {
    factory(override = true) { NonAuthConversationService(androidContext()) as TokenServiceIfc }
    factory(override = true) { NonAuthSystemService() as TalkSuiteSystemServiceIfc }
    factory(override = true) { NonAuthConversationService(androidContext()) as ConversationStoreIfc }
    factory(override = true) { NonAuthConversationService(androidContext()) as ConversationTokenServiceIfc }
}

/**
 * Authenticated variant. It rebinds the system service and conversation store to the same classes
 * as the base module, so loading it after a variant module brings those back. It backs both token
 * interfaces with TokenService, as two separate instances, and is the only module here that binds
 * TokenInformationService.
 */
val authModule = module {
    factory(override = true) { TalkSuiteSystemService() as TalkSuiteSystemServiceIfc }
    factory(override = true) { ConversationStore() as ConversationStoreIfc }
    factory(override = true) { TokenService(androidContext()) as TokenInformationService }
    factory(override = true) { TokenService(androidContext()) as TokenServiceIfc }
}

/**
 * Identical to nonAuthModule except that the system service is NonDiscoverySystemService. The
 * three NonAuthConversationService bindings again create a separate instance per lookup.
 */
val nonDiscoveryModule = module {
    factory(override = true) { NonAuthConversationService(androidContext()) as TokenServiceIfc }
    factory(override = true) { NonDiscoverySystemService() as TalkSuiteSystemServiceIfc }
    factory(override = true) { NonAuthConversationService(androidContext()) as ConversationStoreIfc }
    factory(override = true) { NonAuthConversationService(androidContext()) as ConversationTokenServiceIfc }
}
