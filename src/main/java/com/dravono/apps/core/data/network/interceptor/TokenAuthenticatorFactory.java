package com.dravono.apps.core.data.network.interceptor;

import com.dravono.apps.core.data.graphql.ApolloClient;
import com.dravono.apps.core.data.network.JwtValidator;
import com.dravono.apps.data.SessionManager;

import j.a.a;

/**
 * Builds a new TokenAuthenticator on each get. Session manager, config and validator are resolved
 * immediately.
 */
public final class TokenAuthenticatorFactory implements a<TokenAuthenticator> {

    private final a<SessionManager> sessionManagerProvider;
    private final a<g.n.a.a.a> configProvider;
    private final a<ApolloClient> coreClientProvider;
    private final a<JwtValidator> jwtValidatorProvider;

    public TokenAuthenticatorFactory(final a<SessionManager> sessionManagerProvider, final a<g.n.a.a.a> configProvider, final a<ApolloClient> coreClientProvider, final a<JwtValidator> jwtValidatorProvider) {
        super();
        this.sessionManagerProvider = sessionManagerProvider;
        this.configProvider = configProvider;
        this.coreClientProvider = coreClientProvider;
        this.jwtValidatorProvider = jwtValidatorProvider;
    }

    public static TokenAuthenticatorFactory create(final a<SessionManager> sessionManagerProvider, final a<g.n.a.a.a> configProvider, final a<ApolloClient> coreClientProvider, final a<JwtValidator> jwtValidatorProvider) {
        return new TokenAuthenticatorFactory(sessionManagerProvider, configProvider, coreClientProvider, jwtValidatorProvider);
    }

    /**
     * Takes ready instances, except coreClientProvider, which stays a provider and is read only
     * when a refresh runs.
     */
    public static TokenAuthenticator newInstance(final SessionManager sessionManager, final g.n.a.a.a config,  h.a<ApolloClient> coreClientProvider, final JwtValidator jwtValidator) {
        return new TokenAuthenticator(sessionManager, config, coreClientProvider, jwtValidator);
    }

    @Override
    public TokenAuthenticator get() {
        // get is not called on coreClientProvider here. It is passed through h.c.d.a as the h.a
        // type the constructor takes.
        return newInstance(this.sessionManagerProvider.get(), this.configProvider.get(), h.c.d.a(this.coreClientProvider), this.jwtValidatorProvider.get());
    }
}
