/*
 * Dependency-injection provider for OkHttpClientBuilder. It stores providers for the context, the
 * network logger, the GraphQL unauthorized interceptor and the token authenticator, and get
 * resolves all four and hands them to newInstance. No client is built here; that happens only when
 * buildClient is called on the returned builder.
 */
package com.dravono.apps.core.data.network;

import android.content.Context;

import com.dravono.apps.core.data.network.interceptor.GraphqlUnauthorizedInterceptor;
import com.dravono.apps.core.data.network.interceptor.TokenAuthenticator;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class OkHttpClientBuilderFactory implements Provider<OkHttpClientBuilder> {

    private final Provider<Context> contextProvider;
    private final Provider<TokenAuthenticator> authenticatorProvider;
    private final Provider<Interceptor> networkLoggerProvider;
    private final Provider<GraphqlUnauthorizedInterceptor> graphqlUnauthorizedInterceptorProvider;

    /**
     * The parameter order of context, logger, GraphQL interceptor, authenticator matches the
     * OkHttpClientBuilder constructor it feeds; the order of the field declarations differs and
     * has no effect.
     */
    public OkHttpClientBuilderFactory(final Provider<Context> contextProvider, Provider<Interceptor> networkLoggerProvider, Provider<GraphqlUnauthorizedInterceptor> graphqlUnauthorizedInterceptorProvider, final Provider<TokenAuthenticator> authenticatorProvider) {
        super();
        this.contextProvider = contextProvider;
        this.networkLoggerProvider = networkLoggerProvider;
        this.graphqlUnauthorizedInterceptorProvider = graphqlUnauthorizedInterceptorProvider;
        this.authenticatorProvider = authenticatorProvider;

    }

    public static OkHttpClientBuilderFactory create(final Provider<Context> contextProvider, Provider<Interceptor> networkLoggerProvider, Provider<GraphqlUnauthorizedInterceptor> graphqlUnauthorizedInterceptorProvider, final Provider<TokenAuthenticator> authenticatorProvider) {
        return new OkHttpClientBuilderFactory(contextProvider, networkLoggerProvider, graphqlUnauthorizedInterceptorProvider, authenticatorProvider);
    }

    /**
     * Static path for callers that already hold resolved instances, used by get after it has
     * resolved every provider.
     */
    public static OkHttpClientBuilder newInstance(final Context context, Interceptor networkLogger, GraphqlUnauthorizedInterceptor graphqlUnauthorizedInterceptor, final TokenAuthenticator authenticator) {
        return new OkHttpClientBuilder(context, networkLogger, graphqlUnauthorizedInterceptor, authenticator);
    }

    @Override
    public OkHttpClientBuilder get() {
        // Each call resolves every provider again and returns a new builder, so whether the
        // builders share the same context, interceptors and authenticator depends on how those
        // providers are scoped.
        return newInstance(this.contextProvider.get(), this.networkLoggerProvider.get(), this.graphqlUnauthorizedInterceptorProvider.get(), this.authenticatorProvider.get());
    }
}
