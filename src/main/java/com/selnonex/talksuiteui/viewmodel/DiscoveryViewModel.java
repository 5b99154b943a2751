/*
 * Turns a bot connection URL into stored discovery data and reports the outcome to the UI through
 * LiveData. runDiscovery saves the URL, fetches the discover endpoint derived from it, and parses
 * the reply with DiscoveryFactory. It then resolves authentication and, when the data changed,
 * sets up the system again, posting the error, authentication-change and result flags.
 * checkDiscovery is the reconnect path: it migrates the stored URL away from the old base, then
 * either reruns discovery when no data is available or initialises from the stored data and posts
 * whether the system is authenticated. isDiscoveryUrlValid checks only the shape of the URL and
 * makes no network call.
 */
package com.selnonex.talksuiteui.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.net.Uri;

import com.selnonex.pfcore.model.DiscoveryData;
import com.selnonex.pfcore.model.analytics.AnalyticValue;
import com.selnonex.pfcore.services.AnalyticsSecureServiceIfc;
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.talksuitecore.networking.Discovery;
import com.selnonex.talksuitecore.parser.DiscoveryFactory;
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc;
import com.selnonex.talksuitecore.services.TalkSuiteSystemServiceIfc;
import com.selnonex.talksuitecore.util.ConnectUrlType;
import com.selnonex.talksuiteui.R;
import com.selnonex.talksuiteui.di.KoinHelper;

import kotlin.Lazy;

import org.json.JSONException;
import org.koin.java.standalone.KoinJavaComponent;

public class DiscoveryViewModel extends AndroidViewModel {

    private static final String OLD_PROD_DISCOVERY_BASE = "https://bots.example/api/bots/";
    private static final String NEW_PROD_DISCOVERY_BASE = "https://bots.example/api/organisations/00000000-0000-0000-0000-000000000000/bots/";
    private static final String TAG = "DiscoveryViewModel";

    private static final String DISCOVER_START = "://discover?";
    private static final String DISCOVER_END = "/discover";
    private static final String CONVERSATION_END = "/conversation";
    private static final String HTTPS = "https://";
    public static final String AUTHENTICATION_CHANGE = "authenticationChange";

    public static final String AUTH_SYSTEM_TYPE = "authSystem";
    public static final String NON_AUTH_SYSTEM_TYPE = "nonAuthSystem";

    /**
     * discoveryResult, discoveryError and authChange only ever receive true, so observers react to
     * the emission itself.
     */
    private final MutableLiveData<Boolean> discoveryResult;
    private final MutableLiveData<Boolean> discoveryError;
    private final MutableLiveData<Boolean> authChange;
    private final MutableLiveData<String> initialisedSystemType;

    /**
     * Kept separate from the flags above; only fetchDiscovery fills it, with whatever the
     * repository holds, which may be null.
     */
    private final MutableLiveData<DiscoveryData> discoveryFetchLiveData = new MutableLiveData<>();

    private final DiscoveryRepositoryIfc discoveryRepository = KoinJavaComponent.get(DiscoveryRepositoryIfc.class);

    private final Lazy<StorableTalkSuiteRepositoryIfc> storableTsRepo = KoinJavaComponent.inject(StorableTalkSuiteRepositoryIfc.class);

    private AnalyticsSecureServiceIfc analyticsService = KoinJavaComponent.get(AnalyticsSecureServiceIfc.class);

    public DiscoveryViewModel(Application application) {
        super(application);
        discoveryResult = new MutableLiveData<>();
        discoveryError = new MutableLiveData<>();
        authChange = new MutableLiveData<>();
        initialisedSystemType = new MutableLiveData<>();
    }

    public void runDiscovery(String connectUrl) {
        // The URL is stored before the fetch, so it is kept even when discovery fails, and
        // refreshDiscovery and checkDiscovery later reuse it.
        storableTsRepo.getValue().setConnectionToBotUrl(connectUrl);
        ConnectUrlType connectUrlType = new ConnectUrlType(connectUrl);
        Uri endpoint = connectUrlType.getDiscoverEndpoint();
        // The callback builds DiscoveryData from the raw response; an invalid factory or a
        // JSONException posts discoveryError and skips both handlers below.
        Discovery discovery = new Discovery(endpoint.toString(), result -> {
            DiscoveryFactory discoveryFactory;
            DiscoveryData discoveryData;
            try {
                discoveryFactory = new DiscoveryFactory(result);
                if (discoveryFactory.isValid()) {
                    discoveryData = discoveryFactory.createDiscoveryData();
                } else {
                    discoveryError();
                    return;
                }
            } catch (JSONException jsonEx) {
                discoveryError();
                return;
            }
            // Authentication is resolved before the change check, so it happens on every
            // successful discovery, even when the data matches what is stored.
            handleDiscoverySystemInitialiser(discoveryData);
            handleDiscoveryChange(discoveryData);
        });
        discovery.execute();
    }

    public MutableLiveData<Boolean> getDiscoveryResult() {
        return discoveryResult;
    }

    public MutableLiveData<Boolean> getDiscoveryError() {
        return discoveryError;
    }

    public MutableLiveData<Boolean> getAuthChange() {
        return authChange;
    }

    public MutableLiveData<String> getInitialisedSystemType() {
        return initialisedSystemType;
    }

    public boolean isDiscoveryUrlValid(String discoveryUrl) {
        return isValidHttpsDiscovery(discoveryUrl) || isValidSchemaDiscovery(discoveryUrl);
    }

    private void discoveryError() {
        Logger.info(TAG, "Invalid discovery data.");
        discoveryError.postValue(true);
    }

    private void handleDiscoveryChange(DiscoveryData newDiscovery) {
        DiscoveryData oldDiscovery = discoveryRepository.readDiscoveryData();
        // System setup reruns only when the new data differs from the stored data, which includes
        // the case where nothing was stored yet.
        if (!newDiscovery.equals(oldDiscovery)) {
            KoinJavaComponent.get(TalkSuiteSystemServiceIfc.class).setUpTalkSuiteSystem(newDiscovery);
        }
        // A first discovery, with nothing stored, never raises authChange; only a differing auth
        // set on existing data does.
        if (oldDiscovery != null && !newDiscovery.equalAuths(oldDiscovery)) {
            authChange.postValue(true);
        }
        // postValue is used because the discovery callback may run off the main thread; this flag
        // is posted in every successful case.
        discoveryResult.postValue(true);
    }

    private boolean startsWithHttps(String url) {
        return url.startsWith(HTTPS);
    }

    private boolean startsWithSchema(String url) {
        return url.startsWith(getApplication().getString(R.string.peoplefirst_schema) + DISCOVER_START + HTTPS) ||
                url.startsWith(getApplication().getString(R.string.talksuite_schema) + DISCOVER_START + HTTPS);
    }

    private boolean endsWithDiscover(String url) {
        return url.endsWith(DISCOVER_END);
    }

    private boolean endsWithConversation(String url) {
        return url.endsWith(CONVERSATION_END);
    }

    private boolean isValidHttpsDiscovery(String url) {
        return startsWithHttps(url) && (endsWithConversation(url) || endsWithDiscover(url));
    }

    private boolean isValidSchemaDiscovery(String url) {
        return startsWithSchema(url) && endsWithDiscover(url);
    }

    public void refreshDiscovery() {
        DiscoveryData discoveryData = discoveryRepository.readDiscoveryData();

        // Expects stored discovery data to exist; only authenticated systems rerun discovery,
        // using the URL saved by the last runDiscovery.
        if (discoveryData.isAuthenticatedSystem()) {
            runDiscovery(storableTsRepo.getValue().getConnectionToBotUrl());
        }
    }

    // Resolve authentication in the system initialiser
    private void handleDiscoverySystemInitialiser(DiscoveryData discoveryData) {
        KoinHelper.INSTANCE.resolveAuthenticationInfo(discoveryData.isAuthenticatedSystem(), true);
    }

    public void checkDiscovery() {

        Logger.debug(TAG, "Starting reconnecting process");

        // reset the connection url if it contains old discovery base
        // try to use the new discovery domain
        String discoveryUrl = storableTsRepo.getValue().getConnectionToBotUrl();

        final DiscoveryData discoveryData;

        if (discoveryUrl != null && discoveryUrl.contains(OLD_PROD_DISCOVERY_BASE)) {
            Logger.debug(TAG, "Migrating Discovery URL to new format");
            // Each occurrence of the old base is swapped for the new one and the rest of the path
            // is kept; for example, the old base followed by a bot path becomes the new base
            // followed by the same path.
            String newDiscoveryUrl = discoveryUrl.replace(OLD_PROD_DISCOVERY_BASE, NEW_PROD_DISCOVERY_BASE);
            storableTsRepo.getValue().setConnectionToBotUrl(newDiscoveryUrl);

            // null the discovery data as this will trigger refresh discovery
            discoveryData = null;
        } else {
            discoveryData = discoveryRepository.readDiscoveryData();
        }

        if (discoveryData == null) {
            Logger.debug(TAG, "No discovery data on reconnect, running discovery");
            // Reads the URL again instead of reusing discoveryUrl, so that after a migration the
            // migrated URL is the one fetched.
            runDiscovery(storableTsRepo.getValue().getConnectionToBotUrl());
        } else {
            handleDiscoverySystemInitialiser(discoveryData);
            String authenticationType;
            if (discoveryData.isAuthenticatedSystem()){
                authenticationType = AUTH_SYSTEM_TYPE;
            }else{
                authenticationType = NON_AUTH_SYSTEM_TYPE;
            }
            // Posts AUTH_SYSTEM_TYPE or NON_AUTH_SYSTEM_TYPE instead of discoveryResult, so
            // observers can tell a start from stored data apart from a fresh discovery.
            initialisedSystemType.postValue(authenticationType);
        }
    }

    public void runWithDeepLink(String deepLinkUrl) {
        // The analytics event is sent before discovery starts, whether or not the link turns out
        // to be valid.
        analyticsService.sendAnalytics(AnalyticValue.OPEN_WITH_DEEP_LINK());
        runDiscovery(deepLinkUrl);
    }

    public void updateCurrentAuth(DiscoveryData.Auth auth) {
        discoveryRepository.updateCurrentAuth(auth);
    }

    public void fetchDiscovery() {
        // postValue lets this be called from any thread; observers receive the stored data as it
        // is now, not a fresh fetch.
        discoveryFetchLiveData.postValue(discoveryRepository.readDiscoveryData());
    }

    public MutableLiveData<DiscoveryData> getDiscoveryLiveData() {
        return discoveryFetchLiveData;
    }

}
