/*
 * Checks that the network interceptor from GraphqlUnauthorizedInterceptorFactory turns a 200
 * answer into a 401 when its GraphQL body reports an unauthorized error, and leaves every other
 * body's status alone. Each case queues one body on the MockWebServer and sends a GET through a
 * client that has only that interceptor. It then compares both the status code and the full body,
 * so it also shows that the interceptor does not consume the body it inspects.
 */
package com.dravono.apps.core.data.network;

import static org.junit.Assert.assertEquals;

import com.dravono.apps.core.data.network.interceptor.GraphqlUnauthorizedInterceptorFactory;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Rule;
import org.junit.Test;

public class GraphqlUnauthorizedInterceptorTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addNetworkInterceptor(GraphqlUnauthorizedInterceptorFactory.newInstance(new Gson())).build();

    private void assertAnswer(String body, int expectedCode) throws IOException {
        server.enqueue(new MockResponse().setBody(body));
        try (Response response = client.newCall(new Request.Builder().url(server.url("/graphql")).build()).execute()) {
            assertEquals(expectedCode, response.code());
            assertEquals(body, response.body().string());
        }
    }

    @Test
    public void anUnauthorizedGraphqlErrorBecomesA401() throws IOException {
        assertAnswer("{\"data\":null,\"errors\":[{\"message\":\"expired\",\"statusCode\":401}]}", 401);
        // The first error here says 500, but a later error whose extensions details are
        // INVALID_CREDENTIAL still makes the answer a 401.
        assertAnswer("{\"errors\":[{\"statusCode\":500},{\"extensions\":{\"details\":\"INVALID_CREDENTIAL\"}}]}", 401);
    }

    @Test
    public void anyOtherBodyKeepsItsStatusAndCanStillBeRead() throws IOException {
        // A 500 error with other details stays 200. So do a body without errors and a body that is
        // not JSON, which must not throw.
        assertAnswer("{\"errors\":[{\"statusCode\":500,\"extensions\":{\"details\":\"TIMEOUT\"}}]}", 200);
        assertAnswer("{\"data\":{\"online\":true}}", 200);
        assertAnswer("not json", 200);
    }
}
