package com.selnonex.peoplefirst;

import androidkeystore.AndroidKeyStoreProvider;

import org.koin.standalone.StandAloneContext;

/**
 * The host's part of the device, which Robolectric creates in place of PeopleFirstApplication:
 * it installs the "AndroidKeyStore" stand-in that a device's framework provides and, as each test is a
 * new launch of the app in one JVM, clears the Koin container of the launch before, then starts the app.
 */
public class TestPeopleFirstApplication extends PeopleFirstApplication {
    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        StandAloneContext.INSTANCE.stopKoin();
        super.onCreate();
    }
}
