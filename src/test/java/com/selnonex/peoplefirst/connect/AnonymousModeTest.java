/*
 * Connects to a bot with no sign-ins, then reads Koin's container to check which implementations
 * were bound and which identity and token were kept. The stored user must be a UUID in canonical
 * form. That same user must own the conversation the test servers hold under the live repository's
 * conversation id. The token service must hand back that conversation's token.
 */
package com.selnonex.peoplefirst.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.viewmodel.NonAuthStickersService;
import com.selnonex.peoplefirst.viewmodel.StickersServiceIfc;
import com.selnonex.security.persistence.StorableIdentityRepositoryIfc;
import com.selnonex.security.service.TokenServiceIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuitecore.services.NonAuthSystemService;
import com.selnonex.talksuitecore.services.TalkSuiteSystemServiceIfc;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import servers.Conversations.Conversation;
import servers.DiscoveryServer;

/**
 * A bot whose discovery has no sign-ins runs anonymously: a random user id starts the conversation, whose
 * first token then serves as the user's token, and the anonymous stickers are used.
 */
@RunWith(RobolectricTestRunner.class)
public class AnonymousModeTest {

    @Test
    public void botWithoutSignInRunsAnonymously() throws Exception {
        // try-with-resources closes the servers even when an assertion fails.
        try (DiscoveryServer servers = new DiscoveryServer()) {
            ConnectFlow.connect(servers.addBot("bot1", "uk", "live"));

            assertTrue(KoinJavaComponent.get(TalkSuiteSystemServiceIfc.class) instanceof NonAuthSystemService);
            assertTrue(KoinJavaComponent.get(StickersServiceIfc.class) instanceof NonAuthStickersService);
            String user = KoinJavaComponent.get(StorableIdentityRepositoryIfc.class).readCurrentUser();
            // Round-tripping through UUID.fromString checks that the stored id is a canonical UUID
            // string; any other form fails the equals or throws.
            assertEquals(user, UUID.fromString(user).toString());
            Conversation started = servers.tokens.conversations.find(
                    KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class).getConversation().getId());
            assertEquals(user, started.user);
            // A one-element array lets the anonymous callback pass the token out.
            String[] token = new String[1];
            KoinJavaComponent.get(TokenServiceIfc.class).getToken(new TokenServiceIfc.TokenAttainingCallback() {
                @Override
                public void useToken(String accessToken) {
                    token[0] = accessToken;
                }

                // Errors are not recorded; a failure would leave token[0] null and fail the last
                // assert.
                @Override
                public void error(int errorCode) {
                }
            });
            // Checked right after getToken, so the callback must already have run; if it had not,
            // token[0] would still be null.
            assertEquals(started.token, token[0]);
        }
    }
}
