package com.selnonex.peoplefirst.inputbar;

import static com.selnonex.peoplefirst.ConnectFlow.findText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.R;
import com.selnonex.peoplefirst.persistence.PFLiveRepositoryIfc;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import servers.DirectLineServer;
import servers.DiscoveryServer;
import servers.SignInServer;

/**
 * The sticker button opens a keyboard of the stickers that the tenant's features, the clock-in status, focus
 * mode and manager status allow; a tap sends the sticker's event with the device's time zone and shows the
 * sticker's bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerKeyboardTest {
    private DiscoveryServer servers;
    private SignInServer signIn;

    @After
    public void stopServers() throws Exception {
        servers.close();
        signIn.close();
    }

    /** The names of the stickers the keyboard shows. */
    private static List<String> shown(Activity main) {
        List<String> names = new ArrayList<>();
        ViewGroup keyboard = main.findViewById(R.id.sticker_keyboard);
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            View sticker = keyboard.getChildAt(i).findViewById(R.id.sticker_image);
            if (sticker.isShown()) names.add((String) sticker.getTag());
        }
        return names;
    }

    @Test
    public void keyboardShowsAllowedStickersAndTapSendsEvent() throws Exception {
        servers = new DiscoveryServer();
        signIn = new SignInServer();
        servers.features.set("uk", "live", "{\"stickers\":{\"absence\":true,\"clockIn\":true,\"clockOut\":true,"
                + "\"focusMode\":true,\"approvals\":false,\"overtime\":false}}");
        // the event stickers are a signed-in user's
        Activity main = ConnectFlow.signedInChat(servers, signIn).get();
        DirectLineServer.Bot bot = ConnectFlow.bot(servers);
        bot.sendEvent("clockInStatus", true);
        bot.sendEvent("focusModeStatus", true);
        bot.sendEvent("isManager", true); // a manager, though the tenant has no approvals
        PFLiveRepositoryIfc state = KoinJavaComponent.get(PFLiveRepositoryIfc.class);
        ConnectFlow.waitFor(() -> Boolean.TRUE.equals(state.getManagerStatus().getValue()));

        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(R.id.input_bar_fragment)).getChildAt(0);
        buttons.getChildAt(0).performClick(); // the sticker button
        ConnectFlow.waitFor(() -> main.findViewById(R.id.sticker_keyboard_view).isShown());
        assertEquals("[clockOut, focusModeOff, absence, help]", shown(main).toString());

        Thread.sleep(1000); // the input bar drops sticker taps within a second of its creation
        main.findViewById(R.id.sticker_keyboard).findViewWithTag("absence").performClick();
        ConnectFlow.waitFor(() -> bot.event("holidayHome") != null
                && findText(main.findViewById(R.id.message_list), "Absence") != null);
        String timeZone = bot.event("holidayHome").getJSONObject("value").getString("timeZone");
        assertEquals(TimeZone.getDefault().getID(), timeZone);
    }
}
