/*
 * Connects once per test, and in set-up ties the app's live conversation to the one the test
 * servers started. The two share an id and a token, the stream URL is built from both, and the id
 * is stored as the connection id. Each test then pauses and resumes the main activity's
 * controller. One test stores a watermark first and expects a new token plus a stream URL that
 * carries the watermark. The other ages the token so the resume fails and the launch screen comes
 * next.
 */
package com.selnonex.peoplefirst.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.ui.PFLaunchLogoActivity;
import com.selnonex.talksuitecore.model.Conversation;
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import servers.Conversations;
import servers.DiscoveryServer;

/**
 * Connecting starts a conversation; each later resume of the chat screen resumes it by id and watermark with
 * a new token, and an expired one sends the user back to the launch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private DiscoveryServer servers;
    /**
     * A controller and not the activity itself, so the tests can drive pause and resume.
     */
    private ActivityController<? extends Activity> main;
    private Conversations.Conversation started;
    private TalkSuiteLiveRepositoryIfc live;

    @Before
    public void connect() throws Exception {
        servers = new DiscoveryServer();
        main = ConnectFlow.connect(servers.addBot("bot1", "uk", "live"));
        live = KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class);
        Conversation conversation = live.getConversation();
        // The server's record of the conversation; its token and watermark fields are what the
        // tests compare against.
        started = servers.tokens.conversations.find(conversation.getId());
        assertEquals(started.token, conversation.getToken());
        assertEquals("wss://directline.botframework.com/v3/directline/conversations/" + started.id + "/stream?t="
                + started.token, conversation.getStreamUrl());
        assertEquals(started.id, KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class).readTalkSuiteConnectionId());
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void resumedByIdAndWatermark() throws Exception {
        // Kept before resuming, because the record's token is expected to change, as the wait
        // below checks.
        String firstToken = started.token;
        // The watermark the Direct Line stream's frames leave behind.
        KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class).setCurrentWatermark("7");
        // Pausing then resuming is what triggers the resume request.
        main.pause().resume();
        ConnectFlow.waitFor(() -> !firstToken.equals(live.getConversation().getToken()));
        assertEquals(started.token, live.getConversation().getToken());
        // The server received the watermark 7 that was stored before resuming.
        assertEquals("7", started.watermark);
        // In the resumed URL the watermark comes before the token: watermark=7, then t with the
        // new token.
        assertTrue(live.getConversation().getStreamUrl().contains("/stream?watermark=7&t=" + started.token));
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void expiredConversationSendsUserBack() throws Exception {
        // Moving the server's clock on by one token lifetime makes the conversation count as
        // expired.
        servers.tokens.conversations.passTime(Conversations.TOKEN_SECONDS);
        main.pause().resume();
        ConnectFlow.next(main.get(), PFLaunchLogoActivity.class);
        // The failed request's callback, on the network thread, finishes the screen after starting the next.
        ConnectFlow.waitFor(main.get()::isFinishing);
    }
}
