package com.dravono.apps.core.data.network;

/**
 * Holds an error's extensions and has no fields of its own.
 */
public final class ErrorExtensions {

    // No instance of this class is ever created, so this is never reached normally.
    public final String getDetails() {
        throw null;
    }
}
