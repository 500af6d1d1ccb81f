/*
 * Attaches a bearer access token and client headers to outgoing requests and recovers from 401
 * responses by refreshing that token. intercept runs before each request: unless it is the refresh
 * mutation itself, it checks the stored token with JwtValidator and, for a non-guest whose token
 * is invalid, gets a new one through resolveAccessToken. authenticate runs after a 401 and retries
 * with a fresh or current token, or gives up by returning null. Refreshes go through the Apollo
 * client, and some of their failures log the user out.
 */
package com.dravono.apps.core.data.network.interceptor;

import com.dravono.apps.core.data.apollo.CoreApolloClient;
import com.dravono.apps.core.data.network.JwtValidator;
import com.dravono.apps.core.data.AccessRepository;

import g.n.a.a.ClientConfig;
import g.n.a.a.e.TokenRefreshException;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.Interceptor;
import okhttp3.Authenticator;

import dagger.Lazy;
import timber.log.Timber;

public final class TokenAuthenticator implements Interceptor, Authenticator {

    /**
     * Companion has no members; its one static instance serves as the class-wide lock, shared by
     * every TokenAuthenticator in the process.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Source of the current access and refresh tokens, store for each refreshed access token, and
     * receiver of logout notices.
     */
    private final AccessRepository sessionManager;
    private final ClientConfig config;
    /**
     * Lazy, so the Apollo client is obtained only when a refresh first needs it.
     */
    private final Lazy<CoreApolloClient> coreClientProvider;
    private final JwtValidator jwtValidator;

    public TokenAuthenticator( final AccessRepository sessionManager, final ClientConfig config, final Lazy<CoreApolloClient> coreClientProvider, final JwtValidator jwtValidator) {
        super();
        this.sessionManager = sessionManager;
        this.config = config;
        this.coreClientProvider = coreClientProvider;
        this.jwtValidator = jwtValidator;
    }

    /**
     * Performs a blocking refresh and returns the new access token after storing it, or null on
     * any failure. A null or blank refresh token logs out at once with false and never contacts
     * the server. Called only from resolveAccessToken, under the Companion lock.
     */
    private final String refreshAccessToken() {
        final String refreshToken = this.sessionManager.getRefreshToken();
        if (refreshToken == null || StringsKt.isBlank(refreshToken)) {
            this.sessionManager.notifyLoggedOut(false);
            return null;
        }
        String value = null;
        try {
            // blockingGet holds the calling network thread until the refresh mutation succeeds or
            // fails.
            value = this.coreClientProvider.get().refreshAccessToken(refreshToken).blockingGet();
        }
        catch (Throwable error) {
            Timber.e(error, "Error refreshing access token!");
            final Throwable cause = error.getCause();
            // Only failures caused by a TokenRefreshException can log out. Any other error leaves
            // the session untouched.
            final TokenRefreshException apiError = cause instanceof TokenRefreshException ? (TokenRefreshException) cause : null;
            if (apiError != null) {
                // A rejected refresh token logs out with false, a session the server ended with
                // true. If neither holds, there is no logout.
                if (apiError.isRefreshTokenRejected()) {
                    this.sessionManager.notifyLoggedOut(false);
                }
                else if (apiError.isSessionEnded()) {
                    this.sessionManager.notifyLoggedOut(true);
                }
            }
        }
        // Any failed refresh, whether or not it logged out, returns null and stores nothing.
        if (value == null) {
            return null;
        }
        Timber.d("Token refreshed");
        this.sessionManager.setAccessToken(value);
        return value;
    }

    /**
     * Identifies the refresh mutation by its operation-name header, so intercept leaves it without
     * a token and authenticate does not start another refresh for it.
     */
    private final boolean isRefreshRequest( final Request request) {
        return Intrinsics.areEqual(request.header("X-APOLLO-OPERATION-NAME"), "RefreshAccessTokenMutation");
    }

    /**
     * The token the caller found unusable is compared with the current one under the lock. Threads
     * that waited reuse the token a peer already refreshed, so concurrent callers share one refresh.
     */
    private final String resolveAccessToken(final String cachedAccessToken) {
        synchronized (TokenAuthenticator.Companion) {
            // Example: threads A and B both saw token T fail; A refreshes it to T2, then B finds
            // T2 here, which differs from T, and returns it without another call. A null current
            // token always leads to a refresh attempt.
            final String newToken = this.sessionManager.getAccessToken();
            // Refresh only if no other thread has replaced the token in the meantime.
            if (Intrinsics.areEqual(cachedAccessToken, newToken) || newToken == null) {
                return this.refreshAccessToken();
            }
            return newToken;
        }
    }

    @Override
    public Response intercept( final Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        final Request.Builder requestBuilder = request.newBuilder();
        // Added to every request, including the refresh; asking for identity encoding means OkHttp
        // neither requests nor unpacks gzip for these calls.
        requestBuilder.addHeader("Accept-Encoding", "identity");
        // A refresh request gets only the Accept-Encoding header and none of the token or client
        // headers below.
        if (!this.isRefreshRequest(request)) {
            String token = this.sessionManager.getAccessToken();
            final boolean tokenValid = this.jwtValidator.isTokenValid(token);
            final boolean inGuestMode = this.sessionManager.isInGuestMode();
            // Guests never trigger a refresh, and a guest's stored token, if there is one, is
            // still sent below even when it is invalid.
            if (!inGuestMode && !tokenValid) {
                token = this.resolveAccessToken(token);
            }
            // Null here means there is no token or the refresh failed; the request then goes out
            // without Authorization, and a 401 reply leads to authenticate.
            if (token != null) {
                requestBuilder.addHeader("Authorization", "Bearer " + token);
            }
            requestBuilder.addHeader("Content-Type", "application/json; charset=utf-8");
            requestBuilder.addHeader("Accept", "application/json");
            // The version name and bundle come from ClientConfig and are sent on every request
            // except the refresh.
            requestBuilder.addHeader("x-client-version", this.config.getVersionName());
            requestBuilder.addHeader("x-client-bundle", this.config.getBundle());
            requestBuilder.addHeader("x-client-app", "android");
        }
        return chain.proceed(requestBuilder.build());
    }

    @Override
    public Request authenticate( final Route route,  final Response response) {
        // OkHttp calls this with the failed response; returning a request retries it, and
        // returning null hands the 401 response back to the caller.
        final String cachedToken = this.sessionManager.getAccessToken();
        String token = cachedToken;
        if (response.code() == 401) {
            // A 401 on the refresh mutation does not start another refresh; the request is retried
            // with whatever token is current.
            if (this.isRefreshRequest(response.request())) {
                token = cachedToken;
            }
            else {
                // The same rule applies here as in intercept: refresh only if no other thread has
                // already replaced the token.
                token = this.resolveAccessToken(cachedToken);
            }
        }
        Request build;
        if (token != null) {
            final Request.Builder requestBuilder = response.request().newBuilder();
            // header replaces any Authorization value already present, where intercept used
            // addHeader on a request that did not yet carry one.
            requestBuilder.header("Authorization", "Bearer " + token);
            build = requestBuilder.build();
        }
        else {
            build = null;
        }
        return build;
    }
}
