package com.dravono.apps.core.data.network.interceptor;

import com.google.gson.Gson;
import com.dravono.apps.core.data.network.Errors;
import com.dravono.apps.core.data.network.HttpError;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import l.x.n_2;

import n.g0;
import n.h0;
import n.z;

/**
 * Rewrites responses whose parsed errors include an unauthorized entry to status 401, so code
 * checking the status code sees them too.
 */
public final class GraphqlUnauthorizedInterceptor implements z {
    private final Gson gson;

    public GraphqlUnauthorizedInterceptor( Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public g0 a( final z.a chain) throws IOException {
        g0 response = chain.a(chain.g());
        final h0 body = response.b();
        if (body != null) {
            final String string = body.o();
            final g0.a builder = response.I();
            // The body can be read only once, so a copy is put back before parsing.
            builder.b(h0.d_3.c(body.k(), string));
            try {
                // Every body is parsed. If parsing or reading errors fails, the catch below leaves
                // the status unchanged.
                final Errors e = this.gson.fromJson(string, Errors.class);
                List<HttpError> errors;
                // A missing errors list is treated as empty.
                if ((errors = e.getErrors()) == null) {
                    errors = n_2.f();
                }
                boolean unauthorized = false;
                if (!errors.isEmpty()) {
                    final Iterator<HttpError> iterator = errors.iterator();
                    // Stops at the first unauthorized error, since one is enough.
                    while (iterator.hasNext()) {
                        if (iterator.next().isUnauthorized()) {
                            unauthorized = true;
                            break;
                        }
                    }
                }
                if (unauthorized) {
                    t.a.a.b("Received 401 status in Apollo response, changing the response code to 401!");
                    builder.g(401);
                }
            } catch (Throwable ignored) {
                // Not an error payload: the status code is left as it is.
            }
            // The rebuilt response is kept even without a status change, because only it still
            // holds the copied body.
            final g0 build = builder.c();
            if (build != null) {
                response = build;
            }
        }
        return response;
    }
}
