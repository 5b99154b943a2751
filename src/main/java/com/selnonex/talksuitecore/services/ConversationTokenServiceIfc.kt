/*
 * Combines the base repository, token service and conversation store contracts into one type.
 */
package com.selnonex.talksuitecore.services

import com.selnonex.pfcore.persistence.BaseRepositoryIfc
import com.selnonex.security.service.TokenServiceIfc

interface ConversationTokenServiceIfc : BaseRepositoryIfc, TokenServiceIfc, ConversationStoreIfc
