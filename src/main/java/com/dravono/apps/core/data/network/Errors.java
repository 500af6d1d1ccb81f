/*
 * Gson model for an error response body whose errors array maps to a list of HttpError. equals and
 * hashCode depend on that list alone, so a null list hashes to 0 and equals only another null
 * list.
 */
package com.dravono.apps.core.data.network;

import com.google.gson.annotations.Expose;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Errors {

    @Expose
    private List<HttpError> errors;

    /**
     * Returns null when the body had no errors key, a case GraphqlUnauthorizedInterceptor treats
     * as an empty list.
     */
    public final List<HttpError> getErrors() {
        return this.errors;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Errors) || !Intrinsics.areEqual(this.errors, ((Errors) obj).errors)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        List<HttpError> list = this.errors;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "Errors(errors=" + this.errors + ")";
    }
}
