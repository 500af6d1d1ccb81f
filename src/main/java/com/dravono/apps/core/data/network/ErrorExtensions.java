package com.dravono.apps.core.data.network;

import com.google.gson.annotations.Expose;

/**
 * Holds an error's extensions: the details that tell why the server refused the call.
 */
public final class ErrorExtensions {

    @Expose
    private String details;

    // Filled by Gson from the error's extensions; null when the server gives none.
    public final String getDetails() {
        return details;
    }
}
