package com.selnonex.peoplefirst;

import android.arch.lifecycle.ViewModelProvider;

import androidkeystore.AndroidKeyStoreProvider;

import com.bumptech.glide.Glide;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import org.koin.standalone.StandAloneContext;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import servers.Tls;

/**
 * The host's part of the device, which Robolectric creates in place of PeopleFirstApplication:
 * it installs the "AndroidKeyStore" stand-in that a device's framework provides, makes the device trust the
 * certificate of stubs/server's replacements (before the app builds its HTTP clients) and, as each test is a
 * new launch of the app in one JVM, clears what the launch before left in static state (the Koin container,
 * the view-model factory holding its application, App Center's services, Glide with its cache directory),
 * then starts the app. A thread that dies prints its exception, as on the JVM, where App Center's crash handler
 * would otherwise end the process with it.
 */
public class TestPeopleFirstApplication extends PeopleFirstApplication {
    @Override
    public void onCreate() {
        AndroidKeyStoreProvider.install();
        Tls.trust();
        StandAloneContext.INSTANCE.stopKoin();
        Glide.tearDown();
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            for (Class<?> appCenter : new Class<?>[]{AppCenter.class, Analytics.class, Crashes.class}) {
                Method unset = appCenter.getDeclaredMethod("unsetInstance");
                unset.setAccessible(true);
                unset.invoke(null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        super.onCreate();
    }
}
