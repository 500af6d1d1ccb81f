package com.dravono.apps.core.data.network.interceptor;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.network.JwtValidator;
import com.dravono.apps.core.data.AccessRepository;

import g.n.a.a.ClientConfig;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

/**
 * Dependency-injection provider that builds a new TokenAuthenticator on each get from a session
 * repository, a client config, an Apollo client and a JWT validator. Three of these are resolved
 * at once, but the Apollo client provider is wrapped by DoubleCheck.lazy, which resolves it on the
 * first Lazy.get, caches the result for that authenticator and is thread-safe.
 */
public final class TokenAuthenticatorFactory implements Provider<TokenAuthenticator> {

    private final Provider<AccessRepository> sessionManagerProvider;
    private final Provider<ClientConfig> configProvider;
    /**
     * A plain Provider that is only wrapped as a Lazy inside get, so no Apollo client is created
     * while the authenticator is being built.
     */
    private final Provider<CoreApolloClient> coreClientProvider;
    private final Provider<JwtValidator> jwtValidatorProvider;

    public TokenAuthenticatorFactory(final Provider<AccessRepository> sessionManagerProvider, final Provider<ClientConfig> configProvider, final Provider<CoreApolloClient> coreClientProvider, final Provider<JwtValidator> jwtValidatorProvider) {
        super();
        this.sessionManagerProvider = sessionManagerProvider;
        this.configProvider = configProvider;
        this.coreClientProvider = coreClientProvider;
        this.jwtValidatorProvider = jwtValidatorProvider;
    }

    /**
     * Stores the four providers without calling any of them; nothing is resolved until get.
     */
    public static TokenAuthenticatorFactory create(final Provider<AccessRepository> sessionManagerProvider, final Provider<ClientConfig> configProvider, final Provider<CoreApolloClient> coreClientProvider, final Provider<JwtValidator> jwtValidatorProvider) {
        return new TokenAuthenticatorFactory(sessionManagerProvider, configProvider, coreClientProvider, jwtValidatorProvider);
    }

    /**
     * Takes the Lazy directly, so a caller building by hand decides when the Apollo client is
     * created.
     */
    public static TokenAuthenticator newInstance(final AccessRepository sessionManager, final ClientConfig config,  Lazy<CoreApolloClient> coreClientProvider, final JwtValidator jwtValidator) {
        return new TokenAuthenticator(sessionManager, config, coreClientProvider, jwtValidator);
    }

    @Override
    public TokenAuthenticator get() {
        // get is not called on coreClientProvider here. It is passed through DoubleCheck.lazy as the Lazy
        // type the constructor takes.
        return newInstance(this.sessionManagerProvider.get(), this.configProvider.get(), DoubleCheck.lazy(this.coreClientProvider), this.jwtValidatorProvider.get());
    }
}
