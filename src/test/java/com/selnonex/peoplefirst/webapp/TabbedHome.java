package com.selnonex.peoplefirst.webapp;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.selnonex.peoplefirst.ConnectFlow;
import com.selnonex.peoplefirst.ui.MainTabbedActivity;

import org.robolectric.Robolectric;

import servers.DiscoveryServer;

/** The host's start of the tabbed home, which nothing in the app starts: by intent, once the app is connected. */
final class TabbedHome {
    private TabbedHome() {
    }

    static AppCompatActivity open(DiscoveryServer servers) throws Exception {
        Activity chat = ConnectFlow.chat(servers).get();
        Intent intent = new Intent(chat, MainTabbedActivity.class);
        assertNotNull(chat.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(MainTabbedActivity.class, intent).setup().get();
    }
}
