/*
 * Gson target for a token response, mapping the snake_case keys token_type and access_token onto
 * fields. Any key absent from the JSON stays null.
 */
package com.dravono.apps.core.data.model.twitter;

import com.google.gson.annotations.SerializedName;

public final class TwitterTokenResponse {
    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("access_token")
    private String accessToken;

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
