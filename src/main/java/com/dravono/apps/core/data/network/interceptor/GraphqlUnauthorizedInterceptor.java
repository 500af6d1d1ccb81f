/*
 * Network interceptor that turns an authentication error reported inside a response body into an
 * HTTP 401 status. It reads the whole body, rebuilds the response with a fresh copy of that text,
 * parses the text as Errors with Gson, and sets code 401 if any entry's isUnauthorized holds. This
 * lets OkHttp's authenticator step handle GraphQL errors that arrive with another status code.
 */
package com.dravono.apps.core.data.network.interceptor;

import com.google.gson.Gson;
import com.dravono.apps.core.data.network.Errors;
import com.dravono.apps.core.data.network.HttpError;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;

import timber.log.Timber;

public final class GraphqlUnauthorizedInterceptor implements Interceptor {
    private final Gson gson;

    public GraphqlUnauthorizedInterceptor( Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public Response intercept( final Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        final ResponseBody body = response.body();
        if (body != null) {
            // string() reads the entire body into memory and consumes the stream, so every
            // response is fully buffered here before the caller sees it.
            final String string = body.string();
            final Response.Builder builder = response.newBuilder();
            // The body can be read only once, so a copy is put back before parsing.
            builder.body(ResponseBody.create(body.contentType(), string));
            try {
                // Malformed JSON, or a body that parses to null, ends in the catch below and
                // leaves the code unchanged.
                final Errors e = this.gson.fromJson(string, Errors.class);
                List<HttpError> errors;
                if ((errors = e.getErrors()) == null) {
                    errors = CollectionsKt.emptyList();
                }
                boolean unauthorized = false;
                // Stops at the first unauthorized entry: errors of [500 with no extensions, 401]
                // turn the response into a 401 after checking both.
                if (!errors.isEmpty()) {
                    final Iterator<HttpError> iterator = errors.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isUnauthorized()) {
                            unauthorized = true;
                            break;
                        }
                    }
                }
                if (unauthorized) {
                    Timber.i("Received 401 status in Apollo response, changing the response code to 401!");
                    builder.code(401);
                }
            } catch (Throwable ignored) {
                // Not an error payload: the status code is left as it is.
            }
            // Built even when the code is unchanged, so the response returned always carries the
            // copied body in place of the consumed one.
            final Response build = builder.build();
            if (build != null) {
                response = build;
            }
        }
        return response;
    }
}
