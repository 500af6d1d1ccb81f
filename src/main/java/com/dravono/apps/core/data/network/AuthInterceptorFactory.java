/*
 * Dependency-injection provider that builds a NetworkClient from an interceptor, a
 * PreferencesManager and a SchedulerProvider. create wraps the three providers, newInstance takes
 * instances that are already resolved, and get chains the two, so no provider is asked for its
 * value until get runs.
 */
package com.dravono.apps.core.data.network;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.data.model.SchedulerProvider;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class AuthInterceptorFactory implements Provider<NetworkClient> {

    private final Provider<Interceptor> interceptorProvider;
    private final Provider<PreferencesManager> preferencesManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public AuthInterceptorFactory(final Provider<Interceptor> interceptorProvider,  Provider<PreferencesManager> preferencesManagerProvider,  Provider<SchedulerProvider> schedulerProvider) {
        super();
        this.interceptorProvider = interceptorProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static AuthInterceptorFactory create(final Provider<Interceptor> interceptorProvider,  Provider<PreferencesManager> preferencesManagerProvider,  Provider<SchedulerProvider> schedulerProvider) {
        return new AuthInterceptorFactory(interceptorProvider, preferencesManagerProvider, schedulerProvider);
    }

    /**
     * Static entry point for callers that already hold the three instances; it goes round the
     * stored providers entirely.
     */
    public static NetworkClient newInstance(final Interceptor interceptor, final PreferencesManager preferencesManager, final SchedulerProvider schedulerProvider) {
        return new NetworkClient(interceptor, preferencesManager, schedulerProvider);
    }

    @Override
    public NetworkClient get() {
        // Nothing is cached here: each call resolves all three providers anew and returns a
        // distinct NetworkClient, so any sharing of instances has to come from the providers
        // themselves.
        return newInstance(this.interceptorProvider.get(), this.preferencesManagerProvider.get(), this.schedulerProvider.get());
    }
}
