/*
 * Opens the launch activity in two ways and checks both end the same way through assertConnected.
 * One way is the app's own scheme with the discovery URL as its query; the other is a plain view
 * intent on the discovery URL itself. In both cases the main activity comes next, the launch
 * screen finishes, the URL is stored, and the live conversation is one the test servers started.
 */
package com.selnonex.peoplefirst.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.ui.PFLaunchLogoActivity;
import com.selnonex.peoplefirst.ui.PFMainActivity;
import com.selnonex.talksuitecore.model.Conversation;
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servers.DiscoveryServer;

/** A deep link to a bot's discovery URL connects and leads to the chat screen with a started conversation. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private DiscoveryServer servers;
    private String discover;

    @Before
    public void startServers() throws Exception {
        servers = new DiscoveryServer();
        discover = servers.addBot("bot1", "uk", "live");
        // Features are set for the bot's tenant and environment before any link is opened.
        servers.features.set("uk", "live", "{\"camera\":true}");
    }

    @After
    public void stopServers() throws Exception {
        servers.close();
    }

    @Test
    public void schemaLinkLeadsToChatWithStartedConversation() throws Exception {
        Activity launch = ConnectFlow.open("peoplefirst://discover?" + discover).get();
        assertTrue(launch instanceof PFLaunchLogoActivity);
        assertConnected(launch);
    }

    @Test
    public void plainHttpsLinkConnectsToo() throws Exception {
        // setClass makes the intent explicit, so Robolectric builds the launch activity with it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(discover)).setClass(
                RuntimeEnvironment.getApplication(), PFLaunchLogoActivity.class);
        // setup takes the activity through create, start and resume with that intent.
        assertConnected(Robolectric.buildActivity(PFLaunchLogoActivity.class, link).setup().get());
    }

    private void assertConnected(Activity launch) throws Exception {
        // Must run first: the checks after it assume the hand-over to the main activity has
        // happened.
        ConnectFlow.next(launch, PFMainActivity.class);
        assertTrue(launch.isFinishing());
        // Both routes store the bare discovery URL, not the scheme link around it.
        assertEquals(discover, KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class).getConnectionToBotUrl());
        Conversation conversation = KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class).getConversation();
        // The live conversation's id must be known to the test servers, so the conversation was
        // really started there.
        assertNotNull(servers.tokens.conversations.find(conversation.getId()));
    }
}
