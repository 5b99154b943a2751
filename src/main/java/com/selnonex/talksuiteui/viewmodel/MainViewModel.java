/*
 * Holds the main screen's actions: startup sends the startup events chain through the events
 * handling service, and signOut calls the authentication service's signOut with true. The sign-out
 * LiveData is only created and exposed here; this class posts no value to it.
 */
package com.selnonex.talksuiteui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.selnonex.talksuitecore.services.AuthenticationService;
import com.selnonex.talksuitecore.services.EventsHandlingServiceIfc;

import org.koin.java.standalone.KoinJavaComponent;

public class MainViewModel extends AndroidViewModel {

    private EventsHandlingServiceIfc eventsHandlingService = KoinJavaComponent.get(EventsHandlingServiceIfc.class);
    private MutableLiveData<Integer> signOutAction;
    private AuthenticationService authenticationService;

    public MainViewModel(Application application) {
        super(application);
        signOutAction = new MutableLiveData<>();
        authenticationService= KoinJavaComponent.get(AuthenticationService.class);
    }

    public void startup() {
        eventsHandlingService.sendStartupEventsChain();
    }

    public MutableLiveData<Integer> getSignOut() {
        return signOutAction;
    }

    public void signOut()
    {
        authenticationService.signOut(true);
    }
}
