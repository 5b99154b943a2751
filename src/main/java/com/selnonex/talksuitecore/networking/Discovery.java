/*
 * Runs one GET request on an AsyncTask background thread and passes the body text to a
 * ResultCallback in onPostExecute. A malformed URL or a failed request is logged and reported as
 * an empty string, so the callback cannot tell a failure from an empty body.
 */
package com.selnonex.talksuitecore.networking;

import android.os.AsyncTask;

import com.selnonex.pfcore.util.Logger;

import java.io.IOException;

import okhttp3.Request;

public class Discovery extends AsyncTask<Void, Void, String> {

    private static final String TAG = "Discovery";

    private final BotHttpClient client;

    private final String request;

    private final ResultCallback callback;

    public interface ResultCallback {
        void onResponse(String response);
    }

    public Discovery(String request, ResultCallback callback) {
        client = new BotHttpClientFactory().getHttpClient();
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String responseString = "";

        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL, which the
            // outer catch handles.
            Request request = new Request.Builder()
                    .url(this.request).build();
            try {
                String content = client.makeRequest(request).body().string();
                if (content != null) {
                    responseString = content;
                }
            } catch (IOException e) {
                Logger.debug(TAG, e.toString());
            }
        } catch (IllegalArgumentException e) {
            Logger.debug(TAG, e.toString());
        }

        return responseString;
    }

    @Override
    protected void onPostExecute(String response) {
        callback.onResponse(response);
    }
}
