/*
 * Opens the chat screen against a fresh DiscoveryServer and has the bot first send typing, then
 * one message with a text and three cards. The test checks that the indicator appears and then
 * hides, that the text shows, and that the carousel holds only the two cards that can be built. It
 * scrolls to the second card before checking its texts.
 */
package com.selnonex.peoplefirst.chat;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static servers.DirectLineServer.button;
import static servers.DirectLineServer.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.DirectLineServer;
import servers.DiscoveryServer;

/**
 * The bot's activities arrive over the conversation's WebSocket: typing shows the indicator; a text and a
 * carousel of cards show, the bot's next message hides the indicator, and an attachment no card can be made of
 * is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class BotMessagesTest {
    private DiscoveryServer servers;

    @Before
    public void startServers() throws Exception {
        servers = new DiscoveryServer();
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void typingThenTextAndCardsShow() throws Exception {
        View screen = ConnectFlow.chat(servers).get().getWindow().getDecorView();
        DirectLineServer.Bot bot = ConnectFlow.bot(servers);
        View typing = screen.findViewById(R.id.typing_layout);
        bot.typing();
        // The method reference is polled on each pass, so the wait ends once the indicator and all
        // its parents are shown.
        ConnectFlow.waitFor(typing::isShown);

        JSONArray book = new JSONArray().put(button("imBack", "Book", "Book holiday"));
        // The receipt card's only fact has a key and no value, so no card can be built from it.
        bot.say("Your holidays",
                card("application/vnd.microsoft.card.hero", new JSONObject().put("title", "Holidays")
                        .put("text", "You have 12 days left").put("buttons", book)),
                card("application/vnd.microsoft.card.receipt", new JSONObject() // a fact without its value
                        .put("facts", new JSONArray().put(new JSONObject().put("key", "Order")))),
                card("application/vnd.microsoft.card.thumbnail", new JSONObject().put("title", "Next holiday")
                        .put("subtitle", "2 January").put("buttons", book)));
        ConnectFlow.waitFor(() -> findText(screen, "Your holidays") != null);
        // The bot's message hides the typing indicator without a separate event.
        assertEquals(View.GONE, typing.getVisibility());
        RecyclerView carousel = screen.findViewById(R.id.carousel);
        // Three cards were sent; without the receipt card, two remain.
        assertEquals(2, carousel.getAdapter().getItemCount());
        assertNotNull(findText(carousel, "Holidays"));
        assertNotNull(findText(carousel, "You have 12 days left"));
        assertNotNull(findText(carousel, "Book"));
        // RecyclerView builds item views only as they come into view, so the second card's texts
        // can be found only after this scroll and a layout pass.
        carousel.scrollToPosition(1);
        ConnectFlow.waitFor(() -> findText(carousel, "Next holiday") != null);
        assertNotNull(findText(carousel, "2 January"));
    }
}
