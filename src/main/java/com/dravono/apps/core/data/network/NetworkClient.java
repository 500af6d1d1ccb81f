/*
 * Builds one OkHttpClient and one Retrofit builder, and from them two Retrofit instances. The API
 * base URL serves the auth and dynamic-URL services, and the Twitter base URL serves the Twitter
 * one. Each service is created once here, and every getter returns that same instance.
 */
package com.dravono.apps.core.data.network;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.data.model.SchedulerProvider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The REST services, on a client with the interceptor given. Calls run on the IO scheduler.
 */
public final class NetworkClient {
    private final AuthRestApi authRestApi;
    private final DynamicUrlApi dynamicUrlApi;
    private final TwitterApi twitterApi;

    public NetworkClient(Interceptor interceptor, PreferencesManager preferencesManager, SchedulerProvider schedulerProvider) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(schedulerProvider.getIoScheduler()))
                .addConverterFactory(GsonConverterFactory.create());
        // Retrofit rejects a base URL that does not end with a slash, so both preference URLs must
        // end with one.
        Retrofit api = builder.baseUrl(preferencesManager.getApiUrl()).build();
        authRestApi = api.create(AuthRestApi.class);
        dynamicUrlApi = api.create(DynamicUrlApi.class);
        // Reusing the builder replaces only the base URL, so Twitter calls go through the same
        // interceptor, converter and IO-scheduled call adapter.
        twitterApi = builder.baseUrl(preferencesManager.getTwitterUrl()).build().create(TwitterApi.class);
    }

    public AuthRestApi getAuthRestApi() {
        return authRestApi;
    }

    public DynamicUrlApi getDynamicUrlApi() {
        return dynamicUrlApi;
    }

    public TwitterApi getTwitterApi() {
        return twitterApi;
    }
}
