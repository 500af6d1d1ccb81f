package com.dravono.apps.core.data.network.interceptor;

import com.dravono.apps.core.data.graphql.ApolloClient;
import com.dravono.apps.core.data.network.JwtValidator;
import com.dravono.apps.data.SessionManager;

import java.io.IOException;

import l.c0.d.g_2;
import l.c0.d.k_2;
import l.i0.j_2;

import n.e0;
import n.g0;
import n.i0;
import n.z;

/**
 * Adds auth and client headers to every request except the refresh mutation. After a 401 it builds
 * a retry carrying a fresh token.
 */
public final class TokenAuthenticator implements z, n.c {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    private final SessionManager sessionManager;
    private final g.n.a.a.a config;
    private final h.a<ApolloClient> coreClientProvider;
    private final JwtValidator jwtValidator;

    public TokenAuthenticator( final SessionManager sessionManager, final g.n.a.a.a config, final h.a<ApolloClient> coreClientProvider, final JwtValidator jwtValidator) {
        super();
        this.sessionManager = sessionManager;
        this.config = config;
        this.coreClientProvider = coreClientProvider;
        this.jwtValidator = jwtValidator;
    }

    /**
     * A missing or blank refresh token logs out with false and makes no call. On success the token
     * is stored and returned; on failure the result is null.
     */
    private final String refreshAccessToken() {
        final String refreshToken = this.sessionManager.getRefreshToken();
        if (refreshToken == null || j_2.r(refreshToken)) {
            this.sessionManager.notifyLoggedOut(false);
            return null;
        }
        String value = null;
        try {
            value = (String) this.coreClientProvider.get().refreshAccessToken(refreshToken).c();
        }
        catch (Throwable error) {
            t.a.a.d(error, "Error refreshing access token!");
            final Throwable cause = error.getCause();
            // Only failures caused by g.n.a.a.e.c can log out. Any other error leaves the session
            // untouched.
            final g.n.a.a.e.c apiError = cause instanceof g.n.a.a.e.c ? (g.n.a.a.e.c) cause : null;
            if (apiError != null) {
                // c() selects logout with false and d() selects logout with true. If neither
                // holds, there is no logout.
                if (apiError.c()) {
                    this.sessionManager.notifyLoggedOut(false);
                }
                else if (apiError.d()) {
                    this.sessionManager.notifyLoggedOut(true);
                }
            }
        }
        if (value == null) {
            return null;
        }
        t.a.a.a("Token refreshed");
        this.sessionManager.setAccessToken(value);
        return value;
    }

    /**
     * Finds the refresh mutation by its operation-name header, so it gets no auth headers and no
     * second refresh.
     */
    private final boolean isRefreshRequest( final e0 request) {
        return k_2.d(request.d("X-APOLLO-OPERATION-NAME"), "RefreshAccessTokenMutation");
    }

    /**
     * The token is read before taking the lock and compared after it. Threads that waited reuse
     * the token a peer already refreshed, so concurrent callers share one refresh.
     */
    private final String resolveAccessToken() {
        final String cachedAccessToken = this.sessionManager.getAccessToken();
        // Locks the shared Companion, so refreshes are serialized across all TokenAuthenticator
        // instances.
        synchronized (TokenAuthenticator.Companion) {
            final String newToken = this.sessionManager.getAccessToken();
            // Refresh only if no other thread has replaced the token in the meantime.
            if (k_2.d(cachedAccessToken, newToken) || newToken == null) {
                return this.refreshAccessToken();
            }
            return newToken;
        }
    }

    @Override
    public g0 a( final z.a chain) throws IOException {
        final e0 request = chain.g();
        final e0.a requestBuilder = request.h();
        // Set on every request, including the refresh mutation.
        requestBuilder.a("Accept-Encoding", "identity");
        if (!this.isRefreshRequest(request)) {
            String token = this.sessionManager.getAccessToken();
            final boolean tokenValid = this.jwtValidator.isTokenValid(token);
            final boolean inGuestMode = this.sessionManager.isInGuestMode();
            // Guests never refresh, and whatever token they hold is sent unchanged.
            if (!inGuestMode && !tokenValid) {
                token = this.resolveAccessToken();
            }
            // If the refresh yields null, the request goes out without Authorization.
            if (token != null) {
                requestBuilder.a("Authorization", "Bearer " + token);
            }
            requestBuilder.a("Content-Type", "application/json; charset=utf-8");
            requestBuilder.a("Accept", "application/json");
            requestBuilder.a("x-client-version", this.config.h());
            requestBuilder.a("x-client-bundle", this.config.c());
            requestBuilder.a("x-client-app", "android");
        }
        return chain.a(requestBuilder.b());
    }

    @Override
    public e0 b( final i0 route,  final g0 response) {
        final String cachedToken = this.sessionManager.getAccessToken();
        String token = cachedToken;
        // Only a 401 causes a refresh. Any other status is retried with the current token.
        if (response.k() == 401) {
            // A 401 on the refresh mutation reuses the cached token instead of refreshing again.
            if (this.isRefreshRequest(response.R())) {
                token = cachedToken;
            }
            else {
                token = this.resolveAccessToken();
            }
        }
        e0 build;
        // Without a token, null is returned and no retry request is built.
        if (token != null) {
            final e0.a requestBuilder = response.R().h();
            requestBuilder.e("Authorization", "Bearer " + token);
            build = requestBuilder.b();
        }
        else {
            build = null;
        }
        return build;
    }
}
