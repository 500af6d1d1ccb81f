package com.dravono.apps.core.data.network.interceptor;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Dependency-injection provider that creates a new GraphqlUnauthorizedInterceptor on each get,
 * using the Gson taken from the wrapped provider at that moment; create wraps a provider, while
 * newInstance builds straight from a resolved Gson.
 */
public final class GraphqlUnauthorizedInterceptorFactory implements Provider<GraphqlUnauthorizedInterceptor> {

    private final Provider<Gson> gsonProvider;

    public GraphqlUnauthorizedInterceptorFactory( Provider<Gson> gsonProvider) {
        super();
        this.gsonProvider = gsonProvider;
    }

    public static GraphqlUnauthorizedInterceptorFactory create( Provider<Gson> gsonProvider) {
        return new GraphqlUnauthorizedInterceptorFactory(gsonProvider);
    }

    public static GraphqlUnauthorizedInterceptor newInstance(final Gson gson) {
        return new GraphqlUnauthorizedInterceptor(gson);
    }

    @Override
    public GraphqlUnauthorizedInterceptor get() {
        return newInstance(this.gsonProvider.get());
    }
}
