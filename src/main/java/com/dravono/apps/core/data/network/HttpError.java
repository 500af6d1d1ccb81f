package com.dravono.apps.core.data.network;

import com.google.gson.annotations.Expose;

import l.c0.d.k_2;

public final class HttpError {
    @Expose
    private Integer statusCode;

    @Expose
    private ErrorExtensions extensions;

    /**
     * Compares statusCode with 401 and the details with INVALID_CREDENTIAL. Details are read only
     * when extensions is non-null.
     */
    public final boolean isUnauthorized() {
        return k_2.d(this.statusCode, 401) || k_2.d(this.extensions != null ? this.extensions.getDetails() : null, "INVALID_CREDENTIAL");
    }

    public boolean equals(final Object other) {
        if (this != other) {
            if (!(other instanceof HttpError) || !k_2.d(this.statusCode, ((HttpError) other).statusCode) || !k_2.d(this.extensions, ((HttpError) other).extensions)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Hash is statusCode * 31 + extensionsHash, with null as 0. For example, 401 with null
     * extensions gives 12431.
     */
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
        return hashCode * 31 + n;
    }

    @Override
    public String toString() {
        return "HttpError(statusCode=" + this.statusCode + ", extensions=" + this.extensions + ")";
    }
}
