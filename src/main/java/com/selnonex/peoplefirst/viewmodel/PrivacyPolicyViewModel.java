/*
 * Privacy policy screen view model that reads policy text and version from the repository's
 * LiveData. The accept button fires acceptClick, sends a "dataPrivacyPolicyAcknowledged" event
 * carrying the policy version, and then marks the policy accepted. Acceptance state is kept in
 * LiveData that starts as false.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.selnonex.peoplefirst.util.LiveButtonClick;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.EventRequestIfc;
import com.selnonex.talksuitecore.model.PrivacyPolicy;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.standalone.KoinJavaComponent;

public class PrivacyPolicyViewModel extends AndroidViewModel {
    private static final String TAG = PrivacyPolicyViewModel.class.getSimpleName();
    /**
     * JSON key under which the policy version is sent.
     */
    private static final String VALUE = "value";

    private Lazy<TalkSuiteLiveRepositoryIfc> talksuiteLiveRepo;
    private Lazy<EventRequestIfc> eventService;

    private final LiveButtonClick acceptClick;
    private final MutableLiveData<Boolean> accepted;

    public PrivacyPolicyViewModel(Application application) {
        super(application);
        this.talksuiteLiveRepo = KoinJavaComponent.inject(TalkSuiteLiveRepositoryIfc.class);
        this.eventService = KoinJavaComponent.inject(EventRequestIfc.class);
        this.acceptClick = new LiveButtonClick();
        this.accepted = new MutableLiveData<>();
        // Set synchronously so hasAccepted returns false rather than null straight after
        // construction.
        this.accepted.setValue(false);
    }

    public LiveButtonClick acceptAction() {
        return acceptClick;
    }

    public void onAcceptButtonClicked(View view) {
        // Notified before the event is built, so observers react even if the JSON step below
        // throws.
        acceptClick.notifyClicked();
        try {
            String version = talksuiteLiveRepo.getValue().getPrivacyPolicy().getValue().getVersion();
            JSONObject params = new JSONObject()
                    .put(VALUE, version);
            // The event is sent with only the params; the two trailing arguments are passed as
            // null.
            eventService.getValue().execute("dataPrivacyPolicyAcknowledged", params, null, null);
            // Reached only if the version was put into params without a JSONException.
            setAccepted(true);
        } catch (JSONException e) {
            Logger.debug(TAG, "Could not get the version number to accept policy");
        }
    }

    public void setAccepted(boolean accepted) {
        // postValue hands the value to the main thread, so hasAccepted called right after may
        // still return the old value.
        this.accepted.postValue(accepted);
    }

    public Boolean hasAccepted() {
        return this.accepted.getValue();
    }

    public String getPrivacyPolicyText() {
        return talksuiteLiveRepo.getValue().getPrivacyPolicy().getValue().getText();
    }
}
