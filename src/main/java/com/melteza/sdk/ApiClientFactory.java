/*
 * Builds the Retrofit service for APIInterface on an OkHttp client with 10-second connect and read
 * timeouts, a JSON Content-Type header and basic logging. The base URL comes from AppPrefs under
 * "ACMSServer", the key saveServerUrl writes, so a saved server takes effect on the next
 * createApiService call.
 */
package com.melteza.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class ApiClientFactory {

    /**
     * Builds a new client and Retrofit instance on each call; nothing is cached between calls.
     */
    public static APIInterface createApiService(Context context) {
        return buildRetrofit(context).create(APIInterface.class);
    }

    static void saveServerUrl(Context context, String server) {
        AppPrefs.putString(context, "ACMSServer", server);
    }

    static Retrofit buildRetrofit(Context context) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Every request passes through this interceptor first, so the logging
                    // interceptor added after it sees the added header.
                    Request original = chain.request();
                    Request request = original.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .build();
                    return chain.proceed(request);
                })
                .addInterceptor(httpLoggingInterceptor)
                .build();

        var endpoint = AppPrefs.getString(context, "ACMSServer");
        // AppPrefs returns "" for a missing key, so an unset server falls back to the built-in
        // default.
        if (endpoint.isEmpty()) {
            endpoint = "https://server.vendor.example/api/v2.0/";
        }
        // Retrofit rejects a base URL whose path lacks a trailing slash, so "host/api" becomes
        // "host/api/" here.
        if (!endpoint.endsWith("/")) {
            endpoint += "/";
        }

        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                // Callbacks on the main thread, as Retrofit gives them on Android (on a JVM host, OkHttp's threads).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
