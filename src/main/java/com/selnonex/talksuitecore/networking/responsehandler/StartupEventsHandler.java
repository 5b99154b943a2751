/*
 * Drives the startup event chain, where each event that is sent successfully triggers the next.
 * The order is requestUpdate, requestClockInStatus, requestCurrentDataPrivacyPolicy,
 * requestStickerPreferences, requestManagerStatus, and each send passes this handler as its
 * callback. After requestManagerStatus it calls TimeZoneMonitor.sendLocaleAndTimeZone with itself
 * and starts a refresh-token update; updateLocaleAndTimeZone also starts one. The token update
 * fetches an id token asynchronously and sends updateRefreshToken with both tokens unless the bot
 * repository reports a non-authenticated system. A failed event is only logged, so the chain stops
 * at that step.
 */
package com.selnonex.talksuitecore.networking.responsehandler;

import com.selnonex.pfcore.util.Logger;
import com.selnonex.security.service.TokenInformationService;
import com.selnonex.security.service.TokenServiceIfc;
import com.selnonex.talksuitecore.model.EventRequestIfc;
import com.selnonex.talksuitecore.model.Message;
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc;
import com.selnonex.talksuitecore.util.TimeZoneMonitor;

import java.io.IOException;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.java.standalone.KoinJavaComponent;

public class StartupEventsHandler implements EventStatusCallback {
    private static final String TAG = "StartupEventsHandler";

    private static final String ID_TOKEN = "id_token";
    private static final String REFRESH_TOKEN = "refresh_token";

    /**
     * The token services are resolved when the handler is built; eventService and repository are
     * resolved lazily on first use.
     */
    private TokenInformationService tokenInfo = KoinJavaComponent.get(TokenInformationService.class);
    private TokenServiceIfc tokenService = KoinJavaComponent.get(TokenServiceIfc.class);

    private Lazy<EventRequestIfc> eventService = KoinJavaComponent.inject(EventRequestIfc.class);
    private Lazy<BotLiveRepositoryIfc> repository = KoinJavaComponent.inject(BotLiveRepositoryIfc.class);


    @Override
    public void onCreate(String eventName, Message message) {
    }

    @Override
    public void onChange(String eventName, Message message, int status) {
    }

    @Override
    public void onSent(String eventName, String responseMessage, Message message, int status) {

        // Each case sends the next event, e.g. a sent requestClockInStatus leads to
        // requestCurrentDataPrivacyPolicy; updateRefreshToken has no case, so it ends the chain.
        switch (eventName) {
            case "requestUpdate":
                sendRequestStatus("requestClockInStatus");
                break;
            case "requestClockInStatus":
                sendRequestStatus("requestCurrentDataPrivacyPolicy");
                break;
            case "requestCurrentDataPrivacyPolicy":
                sendRequestStatus("requestStickerPreferences");
                break;
            case "requestStickerPreferences":
                sendRequestStatus("requestManagerStatus");
                break;
            case "requestManagerStatus":
                // The locale call and the token update both start here; if the locale event comes
                // back as updateLocaleAndTimeZone, the case below starts another token update.
                TimeZoneMonitor.sendLocaleAndTimeZone(this);
                updateRefreshToken();
                break;
            case "updateLocaleAndTimeZone":
                updateRefreshToken();
                break;
            default:
                // Event not found; do nothing.
                break;
        }
    }

    private void updateRefreshToken() {
        // The token arrives through the callback; on error only a debug line is logged and nothing
        // is sent.
        tokenService.getToken(new TokenServiceIfc.TokenAttainingCallback() {
            @Override
            public void error(int error) {
                Logger.debug(TAG, "Unable to retrieve token to perform updateRefreshToken");
            }

            @Override
            public void useToken(String token) {
                JSONObject updateRefreshTokenValue = new JSONObject();
                // For a non-authenticated system the token is fetched but no event is sent.
                if (!repository.getValue().isNonAuthenticatedSystem()) {
                    try {
                        updateRefreshTokenValue = createUpdateRefreshTokenValue(token);
                        sendRequestStatus("updateRefreshToken", updateRefreshTokenValue);
                    } catch (JSONException e) {
                        // A JSONException while building the value stops the send and is logged at
                        // error level.
                        Logger.error(TAG, "Unable to send event: updateRefreshToken");
                    }
                }
            }
        });

    }
    /**
     * Builds {"value": {"id_token": token, "refresh_token": stored refresh token}}; EventRequest
     * then adds its routing fields at the top level beside "value".
     */
    private JSONObject createUpdateRefreshTokenValue(String idToken) throws JSONException {
        JSONObject updateRefreshTokenValue = new JSONObject();
        JSONObject val = new JSONObject();
        val.put(ID_TOKEN, idToken);
        val.put(REFRESH_TOKEN, tokenInfo.getRefreshToken());
        updateRefreshTokenValue.put("value", val);

        return updateRefreshTokenValue;

    }

    @Override
    public void onFailed(String eventName, IOException ex, Message message) {
        // Because only onSent moves the chain, a failure here ends it at this event.
        Logger.debug(TAG, eventName + " - " + ex.toString());
    }

    private void sendRequestStatus(String event) {
        // With a null value, EventRequest creates an empty object to hold its routing fields.
        sendRequestStatus(event, null);
    }

    private void sendRequestStatus(String event, JSONObject eventValue) {
        // No initial message is passed, so EventRequest registers and reports a null message for
        // chained events.
        eventService.getValue().execute(event, eventValue, null, this);
    }
}
