/*
 * Assembles the OkHttpClient used for API calls. Cookies persist in shared preferences, all three
 * timeouts are 60 seconds, and the token authenticator both adds headers to outgoing requests and
 * answers 401 responses. buildClient makes a new client and cookie jar on each call, so one result
 * should be kept and reused.
 */
package com.dravono.apps.core.data.network;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import com.dravono.apps.core.data.network.interceptor.GraphqlUnauthorizedInterceptor;
import com.dravono.apps.core.data.network.interceptor.TokenAuthenticator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

public final class OkHttpClientBuilder {
    private final Context context;
    private final TokenAuthenticator authenticator;
    private final Interceptor networkLogger;
    private final GraphqlUnauthorizedInterceptor graphqlUnauthorizedInterceptor;


    public OkHttpClientBuilder( Context context,final Interceptor networkLogger, final GraphqlUnauthorizedInterceptor graphqlUnauthorizedInterceptor, final TokenAuthenticator authenticator) {
        super();
        this.context = context;
        this.networkLogger = networkLogger;
        this.graphqlUnauthorizedInterceptor = graphqlUnauthorizedInterceptor;
        this.authenticator = authenticator;
    }

    public final OkHttpClient buildClient() {
        // SetCookieCache keeps cookies in memory while SharedPrefsCookiePersistor writes them to
        // the context's shared preferences, so cookie-based sessions outlive a process restart.
        PersistentCookieJar jar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this.context));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 60 second timeouts; the token authenticator both signs requests and answers 401 responses.
        TimeUnit unit = TimeUnit.SECONDS;
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        builder.connectTimeout(60L, unit);
        // Network interceptors see the response before OkHttp's retry step, so a 401 set here from
        // a response body is already in place when OkHttp decides whether to call the
        // authenticator.
        builder.addNetworkInterceptor(graphqlUnauthorizedInterceptor);
        // The authenticator is passed twice, through authenticator and through addInterceptor,
        // because it implements both Interceptor and Authenticator.
        builder.authenticator(authenticator);
        // As an application interceptor it runs once per call; a retry that authenticate produces
        // does not pass through intercept again, so it keeps the headers already added and only
        // has Authorization replaced.
        builder.addInterceptor(authenticator);
        // Added after the GraphQL interceptor, so the logger sits closer to the wire: it sees
        // requests after that interceptor and sees responses before their code may be rewritten to
        // 401.
        builder.addNetworkInterceptor(this.networkLogger);
        builder.cookieJar(jar);
        return builder.build();
    }
}
