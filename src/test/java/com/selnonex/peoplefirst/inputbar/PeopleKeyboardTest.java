/*
 * Starts the test servers with the people flag set for the uk/live tenant, has the bot push two
 * contacts, opens the contacts keyboard from the input bar and taps one contact. It then checks
 * that the bot's person event carries that contact's email, name and image, and that a bubble with
 * the name reaches the message list. The servers field is shared with the @After method, which
 * closes them.
 */
package com.selnonex.peoplefirst.inputbar;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import servers.DirectLineServer;
import servers.DiscoveryServer;

/**
 * With the people feature on, the people button opens a keyboard of the contacts from the bot's
 * updatedPeople event; a tap sends the person event with the contact and shows the contact's bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleKeyboardTest {
    private DiscoveryServer servers;

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void personTapSendsPersonEvent() throws Exception {
        servers = new DiscoveryServer();
        servers.features.set("uk", "live", "{\"people\":true}");
        Activity main = ConnectFlow.chat(servers).get();
        DirectLineServer.Bot bot = ConnectFlow.bot(servers);
        // The image URL is served by the test server, so Jane's image field can be compared on the
        // way back.
        String image = servers.features.url("/people/jane.png");
        // Sam Roe has no image; he is only checked as present, and Jane is the one tapped.
        bot.sendEvent("updatedPeople", new JSONArray()
                .put(new JSONObject().put("name", "Jane Doe").put("email", "jane@example.com").put("image", image))
                .put(new JSONObject().put("name", "Sam Roe").put("email", "sam@example.com")));
        View keyboard = main.findViewById(R.id.contacts_scroll_view);
        // The first child of the input bar fragment's view holds the buttons in order.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(R.id.input_bar_fragment)).getChildAt(0);
        View peopleButton = buttons.getChildAt(1); // after the sticker button
        // The test waits for both the button and the built contact views, so the click does not
        // race the event's arrival.
        ConnectFlow.waitFor(() -> peopleButton.isShown()
                && ((ViewGroup) main.findViewById(R.id.contacts_keyboard)).getChildCount() > 0);
        peopleButton.performClick();
        ConnectFlow.waitFor(keyboard::isShown);
        assertNotNull(findText(keyboard, "Sam Roe"));

        ((View) findText(keyboard, "Jane Doe").getParent()).findViewById(R.id.contact_initial).performClick();
        ConnectFlow.waitFor(() -> bot.event("person") != null
                && findText(main.findViewById(R.id.message_list), "Jane Doe") != null);
        // The serialized strings are compared, so this object's keys must appear in the same order
        // as in the object the app sends.
        JSONObject jane = new JSONObject().put("email", "jane@example.com").put("name", "Jane Doe").put("image", image);
        assertEquals(jane.toString(), bot.event("person").getJSONObject("value").toString());
    }
}
