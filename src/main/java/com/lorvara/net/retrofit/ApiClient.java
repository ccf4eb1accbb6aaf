/*
 * Hands out one shared Retrofit instance and rebuilds it only when the base URL taken from the
 * "api.base_url" system property changes, so tests can switch backends between calls. Replies to
 * enqueued calls are posted to the main looper instead of running on OkHttp's threads.
 */
package com.lorvara.net.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;
    private static String baseUrl;

    /**
     * The system property "api.base_url", when set, points the app at another backend (the
     * stand-in on this machine); otherwise ApiEndPoint.BASE_URL is used.
     */
    public static Retrofit getClient() {
        String url = System.getProperty("api.base_url", ApiEndPoint.BASE_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            // Async callbacks go through this executor, so they wait until the main looper runs.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
