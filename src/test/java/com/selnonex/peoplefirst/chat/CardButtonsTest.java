/*
 * Drives one hero card with five buttons through a chat screen that ConnectFlow.chat reaches
 * against the test servers. Each button is clicked in turn and its effect is checked: a message
 * the bot receives, an intent the activity starts, or the sticker keyboard view being shown. The
 * servers are created before each test and closed after it, so each test gets its own. The intent
 * checks read Robolectric's shadow of the activity, whose started intents are taken one at a time
 * in click order.
 */
package com.selnonex.peoplefirst.chat;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static servers.DirectLineServer.button;

import android.app.Activity;
import android.content.Intent;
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
 * A card's buttons: imBack sends its value as the user's message, postBack sends it silently (ignored
 * activity), openUrl opens the sticker keyboard for peoplefirst://stickers and the device's browser for other
 * links, call opens the dialler. (The daily-question link is DailyQuestionTest's; the web-app link needs a signed-in
 * bot, as anonymous bots have no web app.)
 */
@RunWith(RobolectricTestRunner.class)
public class CardButtonsTest {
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
    public void eachButtonType() throws Exception {
        Activity main = ConnectFlow.chat(servers).get();
        // The action and scheme given here are the ones the Policy link and the Call HR button
        // produce, as the asserts below expect.
        ConnectFlow.install(main, "browser", Intent.ACTION_VIEW, "https");
        ConnectFlow.install(main, "dialler", Intent.ACTION_DIAL, "tel");
        DirectLineServer.Bot bot = ConnectFlow.bot(servers);
        bot.say("What next?", DirectLineServer.card("application/vnd.microsoft.card.hero", new JSONObject()
                .put("title", "Holidays").put("buttons", new JSONArray().put(button("imBack", "Book", "Book holiday"))
                        .put(button("postBack", "Balance", "holiday balance"))
                        .put(button("openUrl", "Stickers", "peoplefirst://stickers"))
                        .put(button("openUrl", "Policy", "https://example.com/holidays"))
                        .put(button("call", "Call HR", "0123456789")))));
        View screen = main.getWindow().getDecorView();
        // Waits for the last button in the card's list to appear before any button is clicked.
        ConnectFlow.waitFor(() -> findText(screen, "Call HR") != null);

        findText(screen, "Book").performClick();
        // The imBack value must both reach the bot and show on screen as a bubble.
        ConnectFlow.waitFor(() -> bot.message("Book holiday") != null && findText(screen, "Book holiday") != null);
        // No channelData here, unlike the postBack below, which carries ignoreActivity.
        assertFalse(bot.message("Book holiday").has("channelData"));

        findText(screen, "Policy").performClick();
        // getNextStartedActivity takes the intent the Policy click started, so this check must
        // come straight after that click.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/holidays", browser.getDataString());

        findText(screen, "Call HR").performClick();
        Intent dialler = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialler.getAction());
        // The call button's value gains the tel scheme: 0123456789 becomes tel:0123456789.
        assertEquals("tel:0123456789", dialler.getDataString());

        findText(screen, "Balance").performClick();
        ConnectFlow.waitFor(() -> bot.message("holiday balance") != null);
        assertTrue(bot.message("holiday balance").getJSONObject("channelData").getBoolean("ignoreActivity"));
        // Checked hidden first, so the wait below shows that the Stickers click opened the
        // keyboard and no earlier step did.
        assertFalse(main.findViewById(R.id.sticker_keyboard_view).isShown());
        findText(screen, "Stickers").performClick();
        ConnectFlow.waitFor(() -> main.findViewById(R.id.sticker_keyboard_view).isShown());
        bot.say("Noted"); // the silent message never shows, even once the bot's stream has moved past it
        ConnectFlow.waitFor(() -> findText(screen, "Noted") != null);
        // This only means something after Noted appears; checked any earlier, a missing bubble
        // could just mean the stream had not arrived yet.
        assertNull(findText(screen, "holiday balance"));
    }
}
