/*
 * Exercises the OkHttp client built by OkHttpClientBuilderFactory against a MockWebServer, inside
 * a Robolectric app that starts signed in. Each test builds a fresh client through client(), which
 * wires in a pass-through logger, the GraphQL unauthorized interceptor and a TokenAuthenticator
 * backed by the counting Session. It then sends requests with send() and inspects what the server
 * recorded. The tests cover timeouts and interceptor order, cookies shared across clients, request
 * signing, a single refresh under concurrency, guest mode, a retry after a 401 and logout when a
 * refresh is refused.
 */
package com.dravono.apps.core.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravono.apps.android.SignedInApp;
import com.dravono.apps.core.data.AccessRepository;
import com.dravono.apps.core.data.network.interceptor.GraphqlUnauthorizedInterceptor;
import com.dravono.apps.core.data.network.interceptor.GraphqlUnauthorizedInterceptorFactory;
import com.dravono.apps.core.data.network.interceptor.TokenAuthenticator;
import com.dravono.apps.core.data.network.interceptor.TokenAuthenticatorFactory;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import g.n.a.a.ClientConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInApp.class)
public class HttpClientTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * A do-nothing interceptor; the test checks by identity that it sits second among the network
     * interceptors.
     */
    private final Interceptor logger = chain -> chain.proceed(chain.request());
    private SignedInApp app;
    private Session session;
    private TokenAuthenticator authenticator;

    /**
     * The app's session, counting the tokens it is given and the logouts.
     */
    private static final class Session extends AccessRepository {
        /**
         * One entry per notifyLoggedOut call, in call order, holding the sessionEnded flag it was
         * given.
         */
        final List<Boolean> loggedOut = new ArrayList<>();
        /**
         * Counts setAccessToken calls. Tests reset it to zero after seeding a token, so that only
         * tokens stored by a refresh are counted.
         */
        int tokensSet;

        Session(Context context) {
            super(context, new Gson());
        }

        @Override
        public synchronized void setAccessToken(String accessToken) {
            tokensSet++;
            super.setAccessToken(accessToken);
        }

        @Override
        public void notifyLoggedOut(boolean sessionEnded) {
            loggedOut.add(sessionEnded);
            super.notifyLoggedOut(sessionEnded);
        }
    }

    @Before
    public void setUp() throws IOException, InterruptedException {
        app = (SignedInApp) RuntimeEnvironment.getApplication();
        // Blocks until the app reports it has started, before its component and userId are used
        // below.
        app.awaitStarted();
        session = new Session(app);
        // The first supplier returns this test's Session, so the authenticator reads and stores
        // tokens through the counting subclass.
        authenticator = TokenAuthenticatorFactory.create(() -> session, () -> new ClientConfig(app),
                () -> app.getComponent().coreApolloClient(), JwtValidatorFactory.getInstance()).get();
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private OkHttpClient client() {
        // A new client on each call. The cookie test relies on cookies carrying over to clients
        // built later.
        return OkHttpClientBuilderFactory.create(() -> app, () -> logger, GraphqlUnauthorizedInterceptorFactory.create(Gson::new),
                () -> authenticator).get().buildClient();
    }

    private RecordedRequest send(OkHttpClient client, Request.Builder request) throws IOException, InterruptedException {
        // Each send queues exactly one empty 200 answer. takeRequest waits up to ten seconds and
        // returns null if nothing arrives.
        server.enqueue(new MockResponse());
        client.newCall(request.url(server.url("/")).build()).execute().close();
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    private String expiredToken() {
        // An expiry sixty seconds in the past, which JwtValidatorTest shows is already beyond the
        // validator's leeway.
        return SignedInApp.backend().issueAccessToken(app.userId(), -60);
    }

    @Test
    public void buildsTheClientAndKeepsCookiesForClientsBuiltLater() throws Exception {
        OkHttpClient client = client();
        assertEquals(60_000, client.readTimeoutMillis());
        assertEquals(60_000, client.writeTimeoutMillis());
        assertEquals(60_000, client.connectTimeoutMillis());
        // The authenticator is also the only application interceptor, and there it adds the
        // Authorization header.
        assertEquals(List.of(authenticator), client.interceptors());
        assertTrue(client.networkInterceptors().get(0) instanceof GraphqlUnauthorizedInterceptor);
        assertSame(logger, client.networkInterceptors().get(1));
        assertSame(authenticator, client.authenticator());

        // The cookie set here with a one-hour Max-Age must be sent by a client built afterwards,
        // so the cookie store outlives a single client.
        server.enqueue(new MockResponse().addHeader("Set-Cookie", "visit=1; Max-Age=3600"));
        client.newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
        server.takeRequest();
        assertEquals("visit=1", send(client(), new Request.Builder()).getHeader("Cookie"));
    }

    @Test
    public void signsRequestsButNotTheRefreshMutation() throws Exception {
        String token = SignedInApp.backend().issueAccessToken(app.userId(), 3600);
        session.setAccessToken(token);
        RecordedRequest request = send(client(), new Request.Builder());
        assertEquals("Bearer " + token, request.getHeader("Authorization"));
        assertEquals("1.0", request.getHeader("x-client-version"));
        assertEquals("com.dravono.apps.android", request.getHeader("x-client-bundle"));
        assertEquals("android", request.getHeader("x-client-app"));
        assertEquals("identity", request.getHeader("Accept-Encoding"));

        // Naming the refresh mutation in X-APOLLO-OPERATION-NAME sends the request without
        // Authorization or the client-app header, though Accept-Encoding identity is still set.
        RecordedRequest refresh = send(client(), new Request.Builder().header("X-APOLLO-OPERATION-NAME", "RefreshAccessTokenMutation"));
        assertNull(refresh.getHeader("Authorization"));
        assertNull(refresh.getHeader("x-client-app"));
        assertEquals("identity", refresh.getHeader("Accept-Encoding"));
    }

    @Test
    public void anExpiredTokenIsRefreshedOnceForConcurrentRequests() throws Exception {
        session.setAccessToken(expiredToken());
        // Reset after seeding, so the count covers only the refresh.
        session.tokensSet = 0;
        OkHttpClient client = client();
        // Four calls run in parallel with the same expired token, each with its own queued answer.
        ExecutorService threads = Executors.newFixedThreadPool(4);
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse());
            threads.submit(() -> {
                client.newCall(new Request.Builder().url(server.url("/")).build()).execute().close();
                return null;
            });
        }
        Set<String> sent = ConcurrentHashMap.newKeySet();
        for (int i = 0; i < 4; i++) {
            sent.add(server.takeRequest(10, TimeUnit.SECONDS).getHeader("Authorization"));
        }
        threads.shutdown();
        // All four requests must carry the one new token, and only one token may have been stored.
        // Concurrent callers therefore share a single refresh rather than each refreshing.
        assertEquals(Set.of("Bearer " + session.getAccessToken()), sent);
        assertEquals(1, session.tokensSet);
    }

    @Test
    public void aGuestsTokenGoesOutAsItIs() throws Exception {
        String expired = expiredToken();
        session.setAccessToken(expired);
        // In guest mode the expired token goes out unchanged and no refresh happens.
        session.setGuestMode(true);
        assertEquals("Bearer " + expired, send(client(), new Request.Builder()).getHeader("Authorization"));
    }

    @Test
    public void a401IsRetriedOnceWithAFreshToken() throws Exception {
        String token = SignedInApp.backend().issueAccessToken(app.userId(), 3600);
        session.setAccessToken(token);
        // The first answer is a 401. The 200 that send() queues afterwards is what the retry
        // receives.
        server.enqueue(new MockResponse().setResponseCode(401));
        assertEquals("Bearer " + token, send(client(), new Request.Builder()).getHeader("Authorization"));
        RecordedRequest retry = server.takeRequest();
        assertNotEquals("Bearer " + token, retry.getHeader("Authorization"));
        // The retry carries the token the refresh stored, not the one that got the 401.
        assertEquals("Bearer " + session.getAccessToken(), retry.getHeader("Authorization"));
    }

    @Test
    public void aRefusedRefreshLogsOutAsTheServerSays() throws Exception {
        String refreshToken = session.getRefreshToken();
        // A revoked refresh token with an expired access token sends the request unsigned and
        // records one logout with sessionEnded false.
        session.setRefreshToken("revoked");
        session.setAccessToken(expiredToken());
        assertNull(send(client(), new Request.Builder()).getHeader("Authorization"));
        assertEquals(List.of(false), session.loggedOut);

        // After the backend ends the user's session, even the valid refresh token is refused, and
        // this time the logout reports sessionEnded true.
        SignedInApp.backend().endSession(app.userId());
        session.setRefreshToken(refreshToken);
        session.setAccessToken(expiredToken());
        send(client(), new Request.Builder());
        assertEquals(List.of(false, true), session.loggedOut);
    }
}
