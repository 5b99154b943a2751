/*
 * Backs the privacy policy page. It shows the policy text held in the live repository. On accept
 * it notifies observers, sends a dataPrivacyPolicyAcknowledged event carrying the policy version,
 * and marks the policy accepted.
 */
package com.selnonex.talksuiteui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.model.EventRequestIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.util.LiveButtonClick;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.standalone.KoinJavaComponent;

public class PrivacyPolicyViewModel extends AndroidViewModel {
    private static final String TAG = PrivacyPolicyViewModel.class.getSimpleName();

    private Lazy<TalkSuiteLiveRepositoryIfc> talksuiteLiveRepo = KoinJavaComponent.inject(TalkSuiteLiveRepositoryIfc.class);

    private Lazy<EventRequestIfc> eventService= KoinJavaComponent.inject(EventRequestIfc.class);

    private final LiveButtonClick acceptClick;

    private final MutableLiveData<Boolean> accepted;

    private static final String VALUE = "value";

    public PrivacyPolicyViewModel(Application app) {
        super(app);
        acceptClick = new LiveButtonClick();
        accepted = new MutableLiveData<>();
        // Starts false, so hasAccepted returns false rather than null before any acceptance.
        accepted.setValue(false);
    }

    public LiveButtonClick acceptAction() {
        return acceptClick;
    }

    public void onAcceptButtonClicked(View v) {
        // Observers are notified before the payload is built, so they fire even if building it
        // fails.
        acceptClick.notifyClicked();

        JSONObject payload;
        try {
            // The payload is an object with a single value key holding the current policy version;
            // the two null arguments are passed as they stand.
            payload = new JSONObject().put(VALUE, talksuiteLiveRepo.getValue().getPrivacyPolicy().getValue().getVersion());
            eventService.getValue().execute("dataPrivacyPolicyAcknowledged", payload, null, null);

            // Reached only after the payload was built and the event call returned, so a
            // JSONException leaves accepted unchanged.
            setAccepted(true);
        } catch (JSONException e) {
            Logger.debug(TAG, "Could not get the version number to accept policy");
        }
    }

    public void setAccepted(boolean accept) {
        // Set at once (every caller is on the main thread), so hasAccepted right after this reads it.
        accepted.setValue(accept);
    }

    public Boolean hasAccepted() {
        return accepted.getValue();
    }

    public String getPrivacyPolicyText() {
        // Reads the policy currently held by the live repository, the same object whose version
        // the accept payload uses.
        return talksuiteLiveRepo.getValue().getPrivacyPolicy().getValue().getText();
    }

    public String getPageName() {
        return getApplication().getApplicationContext().getString(R.string.data_privacy_policy);
    }
}
