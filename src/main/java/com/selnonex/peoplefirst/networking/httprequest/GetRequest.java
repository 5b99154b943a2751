/*
 * Runs an asynchronous HTTP GET through the client from HttpClientFactory and hands the body,
 * parsed as a JSON object, to the caller's Callback. Failures are only logged: a network error, a
 * body that is not a JSON object, or an IllegalArgumentException caught while the call is being
 * started each mean the callback is never called. The HTTP status is not checked, so an error body
 * that is valid JSON still reaches the callback.
 */
package com.selnonex.peoplefirst.networking.httprequest;

import com.selnonex.peoplefirst.networking.HttpClient;
import com.selnonex.peoplefirst.networking.HttpClientFactory;
import com.selnonex.pfcore.util.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetRequest {

    private static final String TAG = GetRequest.class.getSimpleName();

    private GetRequest() {}

    public static void execute(final String url, final Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .build();
        execute(request, callback);
    }

    /**
     * Creates a new factory on every call.
     */
    public static void execute(final Request request, final Callback callback) {
        try {
            HttpClient httpClient = new HttpClientFactory().getHttpClient();

            httpClient.makeRequest(request, new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    // Logs only, and the caller's callback is never notified of the failure.
                    Logger.debug(TAG, e.toString());
                }

                @Override
                public void onResponse(final Call call, final Response response) throws IOException {
                    // Runs on an OkHttp worker thread, so the callback also runs there and not on
                    // the UI thread.
                    String responseData = response.body().string();
                    try {
                        callback.onResponse(new JSONObject(responseData));
                    }catch (JSONException jsonException) {
                        Logger.debug(TAG, jsonException.toString());
                    }
                }
            });
        }catch (IllegalArgumentException ile) {
            Logger.debug(TAG, ile.toString());
        }
    }

    public interface Callback {
        void onResponse(JSONObject jsonObject);
    }
}
