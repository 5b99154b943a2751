/*
 * Opens a new bot conversation or resumes a stored one once a token is available.
 * startConversation asks TokenServiceIfc for a token and forwards any error code. Otherwise it
 * uses the stored connection id to decide whether the conversation is new, posts that on the
 * start-of-conversation flag, and builds either a POST to the discovery token endpoint or a GET
 * for the existing connection. A successful response whose body ConversationServiceIfc accepts
 * reports onResponse(true). Other outcomes report onError with the HTTP code, or 500 when the
 * request itself fails.
 */
package com.selnonex.talksuitecore.networking.httprequest;

import android.text.TextUtils;

import com.selnonex.peoplefirst.networking.HttpClientFactory;
import com.selnonex.pfcore.model.DiscoveryData;
import com.selnonex.pfcore.services.DiscoveryRepositoryIfc;
import com.selnonex.pfcore.util.Logger;
import com.selnonex.security.persistence.StorableIdentityRepositoryIfc;
import com.selnonex.security.service.TokenServiceIfc;
import com.selnonex.talksuitecore.persistence.BotLiveRepositoryIfc;
import com.selnonex.talksuitecore.persistence.StorableTalkSuiteRepositoryIfc;
import com.selnonex.talksuitecore.persistence.TalkSuiteLiveRepositoryIfc;
import com.selnonex.talksuitecore.services.ConversationServiceIfc;

import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.koin.java.standalone.KoinJavaComponent;

public final class ConversationRequest {

    private static final String TAG = "ConversationRequest";

    private static final String USER_ID = "userId";

    private ConversationRequest() {
    }

    public static void startConversation(StartConversationCallback responseHandler) {
        BotLiveRepositoryIfc botLiveRepository = KoinJavaComponent.get(BotLiveRepositoryIfc.class);
        StorableTalkSuiteRepositoryIfc tsPropertyRepo = KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class);
        TokenServiceIfc tokenService = KoinJavaComponent.get(TokenServiceIfc.class);
        // The connection id and watermark are read once, before the token is requested, so the
        // request uses the values stored when startConversation was called.
        final String talkSuiteConnectionId = tsPropertyRepo.readTalkSuiteConnectionId();
        final String currentWatermark = KoinJavaComponent.get(StorableTalkSuiteRepositoryIfc.class).getCurrentWatermark();
        final ConversationServiceIfc conversationService = KoinJavaComponent.get(ConversationServiceIfc.class);
        final DiscoveryRepositoryIfc discoveryRepository = KoinJavaComponent.get(DiscoveryRepositoryIfc.class);
        final StorableIdentityRepositoryIfc identityRepository = KoinJavaComponent.get(StorableIdentityRepositoryIfc.class);
        final TalkSuiteLiveRepositoryIfc talkSuiteLiveRepo = KoinJavaComponent.get(TalkSuiteLiveRepositoryIfc.class);


        tokenService.getToken(new TokenServiceIfc.TokenAttainingCallback() {
            @Override
            public void error(int errorCode) {
                responseHandler.onError(errorCode);
            }

            @Override
            public void useToken(String token) {
                DiscoveryData discoveryData = discoveryRepository.readDiscoveryData();

                // A null or empty connection id means a new conversation; BotListener reads this
                // same flag when the socket opens to decide whether to send the set-up events
                // chain.
                final boolean isStartingConversation = TextUtils.isEmpty(talkSuiteConnectionId);
                talkSuiteLiveRepo.getStartOfConversation().postValue(isStartingConversation);
                String tokenEndpoint = discoveryData.getTokenEndpoint();
                try {
                    Request request;

                    if (isStartingConversation) {
                        FormBody.Builder bodyBuilder = new FormBody.Builder();
                        // Non-authenticated systems send the user id as a form field and no
                        // Authorization header; otherwise the token goes in a Bearer header with
                        // an empty form body.
                        if (botLiveRepository.isNonAuthenticatedSystem()) {
                            bodyBuilder.add(USER_ID, identityRepository.readCurrentUser());
                            request = new Request.Builder()
                                    .url(tokenEndpoint)
                                    .addHeader("Content-Type", "application/json")
                                    .post(bodyBuilder.build())
                                    .build();
                        } else {
                            request = new Request.Builder()
                                    .url(tokenEndpoint)
                                    .addHeader("Authorization", String.format("%1s %2s", "Bearer", token))
                                    .addHeader("Content-Type", "application/json")
                                    .post(bodyBuilder.build())
                                    .build();
                        }
                    } else {
                        // Resume URL: endpoint E, id c1, user u1 and watermark 7 give
                        // E/c1/u1?watermark=7. The user segment is added only when the system is
                        // neither discovery type nor authenticated, and the query only when a
                        // watermark is stored.
                        StringBuilder sb = new StringBuilder(String.format("%1s/%2s", tokenEndpoint, talkSuiteConnectionId));

                        if (!tsPropertyRepo.isDiscoveryType() && !discoveryData.isAuthenticatedSystem()) {
                            sb.append(String.format("/%1s", identityRepository.readCurrentUser()));
                        }

                        if (!TextUtils.isEmpty(currentWatermark)) {
                            sb.append(String.format("%s%s", "?watermark=", currentWatermark));
                        }

                        // No method is set, so Request.Builder defaults to GET.
                        request = new Request.Builder()
                                .url(sb.toString())
                                .addHeader("Authorization", String.format("%1s %2s", "Bearer", token))
                                .addHeader("Content-Type", "application/json")
                                .build();
                    }
                    new HttpClientFactory().getHttpClient().makeRequest(request, new Callback() {
                        @Override
                        public void onFailure(final Call call, final IOException e) {
                            Logger.debug(TAG, e.toString());
                            // A transport failure has no response code, so it is reported as HTTP
                            // 500.
                            responseHandler.onError(HttpURLConnection.HTTP_INTERNAL_ERROR);
                        }

                        @Override
                        public void onResponse(final Call call, final Response response) throws IOException {
                            // The body is read only for a successful status, and
                            // setAndCheckConversation must also accept it before onResponse(true).
                            if (response.isSuccessful() && conversationService.setAndCheckConversation(response.body().string())) {
                                responseHandler.onResponse(true);
                            } else {
                                response.close();
                                responseHandler.onError(response.code());
                            }
                        }
                    });
                } catch (IllegalArgumentException e) {
                    Logger.debug(TAG, e.toString());
                }
            }
        });
    }

    /**
     * onError(int) defaults to the no-argument onError, which does nothing by default, so
     * implementers can override either one.
     */
    public interface StartConversationCallback {
        void onResponse(boolean isSuccessful);

        default void onError(int errorCode) {
            onError();
        }

        default void onError() {
        }
    }
}
