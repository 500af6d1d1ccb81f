package com.dravono.apps.core.data.network;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import com.dravono.apps.core.data.network.interceptor.GraphqlUnauthorizedInterceptor;
import com.dravono.apps.core.data.network.interceptor.TokenAuthenticator;

import java.util.concurrent.TimeUnit;

import n.c0;
import n.z;

public final class OkHttpClientBuilder {
    private final Context context;
    private final TokenAuthenticator authenticator;
    private final z networkLogger;
    private final GraphqlUnauthorizedInterceptor graphqlUnauthorizedInterceptor;


    public OkHttpClientBuilder( Context context,final z networkLogger, final GraphqlUnauthorizedInterceptor graphqlUnauthorizedInterceptor, final TokenAuthenticator authenticator) {
        super();
        this.context = context;
        this.networkLogger = networkLogger;
        this.graphqlUnauthorizedInterceptor = graphqlUnauthorizedInterceptor;
        this.authenticator = authenticator;
    }

    /**
     * Builds a new client on every call. Its cookie jar is cached in memory and persisted to the
     * app's SharedPreferences, so cookies survive restarts.
     */
    public final c0 buildClient() {
        PersistentCookieJar jar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(this.context));

        c0.a builder = new c0.a();
        // 60 second timeouts; the token authenticator both signs requests and answers 401 responses.
        TimeUnit unit = TimeUnit.SECONDS;
        builder.R(60L, unit);
        builder.U(60L, unit);
        builder.g(60L, unit);
        builder.b(graphqlUnauthorizedInterceptor);
        // The authenticator is passed twice, through c and through a, because it implements both z
        // and n.c.
        builder.c(authenticator);
        builder.a(authenticator);
        builder.b(this.networkLogger);
        builder.i(jar);
        return builder.d();
    }
}
