/*
 * Loads a daily question over HTTP and exposes it as Characteristics LiveData inherited from
 * CharacteristicsViewModel. Requests carry a TenantCode header taken from the stored discovery
 * data, falling back to a default code. The response is parsed in the request callback and posted
 * to the LiveData; cancelling also clears any selections already made.
 */
package com.selnonex.peoplefirst.viewmodel;

import android.app.Application;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.view.View;

import com.selnonex.peoplefirst.model.Characteristics;
import com.selnonex.peoplefirst.networking.httprequest.GetRequest;
import com.selnonex.pfcore.model.DiscoveryData;
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc;
import com.selnonex.pfcore.util.Logger;

import okhttp3.Request;

import org.json.JSONException;
import org.koin.java.standalone.KoinJavaComponent;

public class CharacteristicsPickerViewModel extends CharacteristicsViewModel {
    private static final String TAG = CharacteristicsPickerViewModel.class.getSimpleName();

    private final ObservableInt progressBarVisibility = new ObservableInt();

    /**
     * Resolved from Koin in the constructor and read on every request, so tenant changes in
     * discovery data apply to the next request.
     */
    private DiscoveryRepositoryIfc discovery;

    public CharacteristicsPickerViewModel(@NonNull final Application application) {
        super(application);
        discovery = KoinJavaComponent.get(DiscoveryRepositoryIfc.class);
        // The progress bar starts hidden; showProgressBar is the only thing that changes it
        // afterwards.
        progressBarVisibility.set(View.GONE);
    }

    public ObservableInt getProgressBarVisibility() {
        return progressBarVisibility;
    }

    /**
     * The callback uses postValue, which hands the value to the main thread and so works from a
     * background callback. When parsing fails the LiveData keeps its previous value and only a log
     * line is written. The raw response is logged in both cases.
     */
    public void getDailyQuestion(String jsonUrl) {
        GetRequest.execute(requestWithTenantCodeHeader(jsonUrl), response -> {
            try {
                this.getCharacteristics().postValue(new Characteristics(response));
            } catch (JSONException e) {
                Logger.debug(TAG, "Unable to deserialise response for daily question.");
            }

            Logger.debug(TAG, response.toString());
        });
    }

    private Request requestWithTenantCodeHeader(String jsonUrl) {
        final DiscoveryData discoveryData = discovery.readDiscoveryData();
        // Discovery data may be absent, so both a missing record and a missing code lead to the
        // fallback below.
        String tenantCode = discoveryData == null ? null : discoveryData.getTenantCode();

        // An empty string is treated like null, so the header is never sent blank; for example a
        // stored code of "" becomes "uk".
        if (tenantCode == null || tenantCode.isEmpty()) {
            tenantCode = "uk";
        }

        return new Request.Builder()
                .url(jsonUrl)
                .header("TenantCode", tenantCode)
                .build();
    }

    public void showProgressBar(boolean show) {
        progressBarVisibility.set(show ? View.VISIBLE : View.GONE);
    }

    /**
     * In addition to the standard cancel click action, clear any existing
     * selections.
     */
    @Override
    public void onCancelClick() {
        // Selections are cleared before super.onCancelClick notifies observers, so anything
        // reacting to the cancel already sees the cleared state.
        final Characteristics characteristics = getCharacteristics().getValue();
        if (characteristics != null) {
            characteristics.clearSelections();
        }
        super.onCancelClick();
    }
}
