/*
 * Sends HTTP requests through one OkHttpClient held in a static field and shared by every
 * instance. Each timeout is 60 seconds. The asynchronous makeRequest queues the call and reports
 * to the callback on an OkHttp thread. The synchronous one blocks the caller until a response
 * arrives or an IOException is thrown.
 */
package com.selnonex.peoplefirst.networking;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SharedOkHttpClient implements HttpClient {

    private static final int CONNECT_TIMEOUT = 60;
    private static final int WRITE_TIMEOUT = 60;
    private static final int READ_TIMEOUT = 60;

    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient.Builder()
                                                            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                                                            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                                                            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                                                            .build();

    /**
     * Protected, so instances come only from this package or from subclasses.
     */
    protected SharedOkHttpClient() {
    }

    @Override
    public void makeRequest(Request request, Callback callback) {
        OkHttpClient httpClient = getHttpClient();
        Call call = httpClient.newCall(request);
        call.enqueue(callback);
    }

    @Override
    public Response makeRequest(Request request) throws IOException {
        OkHttpClient httpClient = getHttpClient();
        return httpClient.newCall(request).execute();
    }

    @Override
    public OkHttpClient getHttpClient() {
        return HTTP_CLIENT;
    }
}
