package g.n.a.a.e;

/**
 * The server's refusal of a token refresh, with the code it gave. Checked, so a blocking caller
 * finds it as the cause of the exception it gets.
 */
public final class TokenRefreshException extends Exception {
    private final String code;

    public TokenRefreshException(String message, String code) {
        super(message);
        this.code = code;
    }

    /**
     * The refresh token was rejected: unknown, revoked or expired.
     */
    public boolean isRefreshTokenRejected() {
        return "INVALID_REFRESH_TOKEN".equals(code);
    }

    /**
     * The server ended the session.
     */
    public boolean isSessionEnded() {
        return "SESSION_ENDED".equals(code);
    }
}
