/*
 * Gson model for one entry of an error list, holding an optional status code and optional
 * extensions; isUnauthorized decides whether the entry marks an authentication failure.
 */
package com.dravono.apps.core.data.network;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.Intrinsics;

public final class HttpError {
    @Expose
    private Integer statusCode;

    @Expose
    private ErrorExtensions extensions;

    /**
     * True when statusCode is 401, or when extensions are present and their details equal
     * INVALID_CREDENTIAL. A null status or null extensions simply fails its branch, so an entry
     * with both null is not unauthorized, while status 500 with details INVALID_CREDENTIAL still
     * returns true.
     */
    public final boolean isUnauthorized() {
        return Intrinsics.areEqual(this.statusCode, 401) || Intrinsics.areEqual(this.extensions != null ? this.extensions.getDetails() : null, "INVALID_CREDENTIAL");
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (!(other instanceof HttpError) || !Intrinsics.areEqual(this.statusCode, ((HttpError) other).statusCode) || !Intrinsics.areEqual(this.extensions, ((HttpError) other).extensions)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final Integer statusCode = this.statusCode;
        int n = 0;
        int hashCode;
        if (statusCode != null) {
            hashCode = statusCode;
        } else {
            hashCode = 0;
        }
        final ErrorExtensions extensions = this.extensions;
        if (extensions != null) {
            n = extensions.hashCode();
        }
        // Follows the 31 * first + second pattern with 0 for nulls; status 401 with null
        // extensions gives 401 * 31 + 0 = 12431.
        return hashCode * 31 + n;
    }

    @Override
    public String toString() {
        return "HttpError(statusCode=" + this.statusCode + ", extensions=" + this.extensions + ")";
    }
}
