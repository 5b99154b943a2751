package com.selnonex.peoplefirst;

import androidkeystore.AndroidKeyStoreProvider;

/**
 * The host's part of the device, which Robolectric creates in place of PeopleFirstApplication:
 * it installs the "AndroidKeyStore" stand-in that a device's framework provides, then starts the app.
 */
public class TestPeopleFirstApplication extends PeopleFirstApplication {
    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        super.onCreate();
    }
}
