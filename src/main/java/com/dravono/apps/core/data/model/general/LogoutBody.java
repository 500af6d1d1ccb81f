package com.dravono.apps.core.data.model.general;

/**
 * The refresh token that a logout revokes.
 */
public final class LogoutBody {
    private final String refreshToken;

    public LogoutBody(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
