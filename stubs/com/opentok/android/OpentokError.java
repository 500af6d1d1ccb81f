/*
 * Stand-in for the OpenTok Android SDK, a native SDK that cannot run here.
 */
package com.opentok.android;

public class OpentokError {
    private final Exception exception;

    public OpentokError(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
