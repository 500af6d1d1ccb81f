package com.dravono.apps.core.data.network;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.data.model.SchedulerProvider;

import j.a.a;

import n.z;

/**
 * Builds a new NetworkClient on each get. The interceptor, PreferencesManager and
 * SchedulerProvider are drawn fresh from their providers every call.
 */
public final class AuthInterceptorFactory implements a<NetworkClient> {

    private final a<z> interceptorProvider;
    private final a<PreferencesManager> preferencesManagerProvider;
    private final a<SchedulerProvider> appConfigProvider;

    public AuthInterceptorFactory(final a<z> interceptorProvider,  a<PreferencesManager> preferencesManagerProvider,  a<SchedulerProvider> appConfigProvider) {
        super();
        this.interceptorProvider = interceptorProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.appConfigProvider = appConfigProvider;
    }

    public static AuthInterceptorFactory create(final a<z> interceptorProvider,  a<PreferencesManager> preferencesManagerProvider,  a<SchedulerProvider> appConfigProvider) {
        return new AuthInterceptorFactory(interceptorProvider, preferencesManagerProvider, appConfigProvider);
    }

    /**
     * appConfig is a SchedulerProvider and goes to NetworkClient as its third argument.
     */
    public static NetworkClient newInstance(final z interceptor, final PreferencesManager preferencesManager, final SchedulerProvider appConfig) {
        return new NetworkClient(interceptor, preferencesManager, appConfig);
    }

    @Override
    public NetworkClient get() {
        return newInstance(this.interceptorProvider.get(), this.preferencesManagerProvider.get(), this.appConfigProvider.get());
    }
}
