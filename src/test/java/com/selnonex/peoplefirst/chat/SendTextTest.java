/*
 * Sends typed text from the chat's input bar. A forever-observer on the message repository's live
 * list records each distinct status the Hello bot bubble passes through, so the tests can compare
 * the whole sequence. Set-up connects to a chat and gets the bot before each test. One test lets
 * the bot receive the text; the other ages the conversation's token first, so the send is refused.
 * The statuses list is filled by repository callbacks and read by the waits and asserts.
 */
package com.selnonex.peoplefirst.chat;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.security.persistence.StorableIdentityRepositoryIfc;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.model.TextEntity;
import com.selnonex.talksuitecore.persistence.MessageRepositoryIfc;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import servers.Conversations;
import servers.DirectLineServer;
import servers.DiscoveryServer;

/**
 * A typed text is sent with Send; its bubble shows it sending, then delivered once Direct Line has taken it
 * (until the stream moves on), or failed when Direct Line refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTextTest {
    private DiscoveryServer servers;
    private Activity main;
    private DirectLineServer.Bot bot;
    /** Each status the text's bubble is given, in turn. */
    private final List<String> statuses = new ArrayList<>();

    @Before
    public void chat() throws Exception {
        servers = new DiscoveryServer();
        main = ConnectFlow.chat(servers).get();
        bot = ConnectFlow.bot(servers);
        // observeForever needs no lifecycle owner, so the callback runs on every change of the
        // list for the rest of the test.
        KoinJavaComponent.get(MessageRepositoryIfc.class).getMessages().observeForever(messages -> {
            for (Message message : messages) {
                String status = message.getStatusString(main);
                boolean text = message instanceof TextEntity && "Hello bot".equals(((TextEntity) message).getText());
                // Only the Hello bot bubble counts, and a status equal to the last one recorded is
                // skipped, so repeated emissions record Sending… once and not once per change.
                if (text && status != null && !status.equals(last())) statuses.add(status);
            }
        });
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    private String last() {
        // Null while nothing is recorded; the waits call equals on the string literal, so null
        // simply reads as not yet.
        return statuses.isEmpty() ? null : statuses.get(statuses.size() - 1);
    }

    private void send(String text) throws InterruptedException {
        Thread.sleep(1000); // the input bar drops sends within a second of its last one, or of its creation
        ((EditText) main.findViewById(R.id.pf_message_container)).setText(text);
        main.findViewById(R.id.send_button).performClick();
    }

    @Test
    public void typedTextReachesBotAndShowsDelivered() throws Exception {
        send("Hello bot");
        ConnectFlow.waitFor(() -> "Delivered".equals(last()));
        // An exact list: no other status, and no repeat, was seen for the bubble.
        assertEquals("[Sending…, Delivered]", statuses.toString());
        assertNotNull(findText(main.findViewById(R.id.message_list), "Hello bot"));
        // The input field is emptied once the text is sent.
        assertEquals("", ((EditText) main.findViewById(R.id.pf_message_container)).getText().toString());
        JSONObject sent = bot.message("Hello bot");
        assertEquals("message", sent.getString("type"));
        // The sender id is the stored current user.
        assertEquals(KoinJavaComponent.get(StorableIdentityRepositoryIfc.class).readCurrentUser(),
                sent.getJSONObject("from").getString("id"));
        // Typed text carries no channelData, the same as an imBack button.
        assertFalse(sent.has("channelData"));
    }

    @Test
    public void refusedTextShowsFailed() throws Exception {
        servers.tokens.conversations.passTime(Conversations.TOKEN_SECONDS); // Direct Line answers 403
        send("Hello bot");
        // Waits on the text shown on screen, then checks the recorded sequence.
        ConnectFlow.waitFor(() -> findText(main.getWindow().getDecorView(), "Failed") != null);
        // Again exactly two statuses, with Failed taking the place of Delivered.
        assertEquals("[Sending…, Failed]", statuses.toString());
        assertNotNull(findText(main.findViewById(R.id.message_list), "Hello bot"));
        // The bubble stays in the list even though the bot never received the text.
        assertNull(bot.message("Hello bot"));
    }
}
