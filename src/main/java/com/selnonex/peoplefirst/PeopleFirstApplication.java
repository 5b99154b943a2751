/*
 * Application subclass that, once the framework's own onCreate has run, hands itself to
 * KoinStarter.start.
 */
package com.selnonex.peoplefirst;

import android.app.Application;

import com.selnonex.peoplefirst.di.KoinStarter;

public class PeopleFirstApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        KoinStarter koinStarter = new KoinStarter();
        koinStarter.start(this);
    }
}
