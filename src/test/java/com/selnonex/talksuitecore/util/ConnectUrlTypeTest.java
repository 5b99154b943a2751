package com.selnonex.talksuitecore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which connect URLs the app accepts, with the Koin graph the application builds. */
@RunWith(RobolectricTestRunner.class)
public class ConnectUrlTypeTest {

    @Test
    public void acceptsHttpsDiscoverAndDeepLinksOnly() {
        // The spaces around the address are dropped before the query is added.
        assertEquals("https://bots.example/api/bots/7/discover?device_type=android",
                new ConnectUrlType(" https://bots.example/api/bots/7/discover ").getDiscoverEndpoint().toString());
        // A conversation address keeps its path as given; only the device_type query is added.
        assertEquals("https://bots.example/x/conversation?device_type=android",
                new ConnectUrlType("https://bots.example/x/conversation").getDiscoverEndpoint().toString());
        assertEquals("https://bots.example/x/discover?device_type=android",
                new ConnectUrlType("peoplefirst://discover?https://bots.example/x/discover").getDiscoverEndpoint().toString());

        assertNull(new ConnectUrlType("http://bots.example/x/discover").getDiscoverEndpoint());
        assertNull(new ConnectUrlType("https://bots.example/x/other").getDiscoverEndpoint());
        assertNull(new ConnectUrlType("unknown://discover?https://bots.example/x/discover").getDiscoverEndpoint());
        assertNull(new ConnectUrlType("talksuite://discover?http://bots.example/x/discover").getDiscoverEndpoint());
    }
}
