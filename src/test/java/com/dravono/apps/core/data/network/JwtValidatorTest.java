/*
 * Tests JwtValidator.isTokenValid on hand-made tokens. Each has a header and a payload encoded as
 * URL-safe Base64 without padding or wrapping, joined by dots to a fixed third segment. The expiry
 * is set relative to now: ten seconds past expiry still passes, sixty does not.
 */
package com.dravono.apps.core.data.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JwtValidatorTest {
    private final JwtValidator validator = JwtValidatorFactory.getInstance().get();

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static String tokenExpiringIn(long seconds) {
        long now = System.currentTimeMillis() / 1000;
        // iat lies two minutes in the past and exp lies the given number of seconds from now.
        return part("{\"alg\":\"HS256\"}") + "." + part("{\"sub\":\"u1\",\"iat\":" + (now - 120) + ",\"exp\":" + (now + seconds) + "}") + ".c2ln";
    }

    @Test
    public void acceptsUnexpiredTokensWithFifteenSecondsOfLeeway() {
        assertTrue(validator.isTokenValid(tokenExpiringIn(3600)));
        assertTrue(validator.isTokenValid(tokenExpiringIn(-10)));
        assertFalse(validator.isTokenValid(tokenExpiringIn(-60)));
    }

    @Test
    public void rejectsEmptyAndUndecodableTokens() {
        assertFalse(validator.isTokenValid(""));
        assertFalse(validator.isTokenValid(null));
        // Three dot-separated parts that do not decode to JSON are rejected rather than throwing.
        assertFalse(validator.isTokenValid("not.a.token"));
    }
}
