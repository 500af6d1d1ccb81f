/*
 * Decides whether a JWT string is still usable, returning false for a null, empty, undecodable or
 * expired token and true otherwise.
 */
package com.dravono.apps.core.data.network;

import com.auth0.android.jwt.DecodeException;
import com.auth0.android.jwt.JWT;

import timber.log.Timber;

public final class JwtValidator {

    public final boolean isTokenValid(String token) {
        if (token == null || token.length() == 0) {
            return false;
        }
        try {
            // Valid while not expired, allowing 15 seconds of leeway.
            return !new JWT(token).isExpired(15L);
        } catch (DecodeException e) {
            // A malformed token is logged at info level and reported as invalid instead of thrown,
            // so callers treat it like an expired one.
            Timber.i("Invalid JWT token");
            return false;
        }
    }
}
