package com.dravono.apps.core.data.network;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.data.model.SchedulerProvider;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Builds a new NetworkClient on each get. The interceptor, PreferencesManager and
 * SchedulerProvider are drawn fresh from their providers every call.
 */
public final class AuthInterceptorFactory implements Provider<NetworkClient> {

    private final Provider<Interceptor> interceptorProvider;
    private final Provider<PreferencesManager> preferencesManagerProvider;
    private final Provider<SchedulerProvider> appConfigProvider;

    public AuthInterceptorFactory(final Provider<Interceptor> interceptorProvider,  Provider<PreferencesManager> preferencesManagerProvider,  Provider<SchedulerProvider> appConfigProvider) {
        super();
        this.interceptorProvider = interceptorProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.appConfigProvider = appConfigProvider;
    }

    public static AuthInterceptorFactory create(final Provider<Interceptor> interceptorProvider,  Provider<PreferencesManager> preferencesManagerProvider,  Provider<SchedulerProvider> appConfigProvider) {
        return new AuthInterceptorFactory(interceptorProvider, preferencesManagerProvider, appConfigProvider);
    }

    /**
     * appConfig is a SchedulerProvider and goes to NetworkClient as its third argument.
     */
    public static NetworkClient newInstance(final Interceptor interceptor, final PreferencesManager preferencesManager, final SchedulerProvider appConfig) {
        return new NetworkClient(interceptor, preferencesManager, appConfig);
    }

    @Override
    public NetworkClient get() {
        return newInstance(this.interceptorProvider.get(), this.preferencesManagerProvider.get(), this.appConfigProvider.get());
    }
}
