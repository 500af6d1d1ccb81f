package com.dravono.apps.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravono.apps.data.model.SelfUser;
import com.google.gson.Gson;

import timber.log.Timber;

/**
 * The session, kept in SharedPreferences: the signed-in user, the access and refresh tokens, and
 * whether the app runs as a guest.
 */
public class AccessRepository {
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_GUEST_MODE = "guest_mode";
    private static final String KEY_SELF_USER = "self_user";

    private final SharedPreferences preferences;
    private final Gson gson;

    public AccessRepository(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences("access", Context.MODE_PRIVATE);
        this.gson = gson;
    }

    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public void setAccessToken(String accessToken) {
        preferences.edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public String getRefreshToken() {
        return preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    public void setRefreshToken(String refreshToken) {
        preferences.edit().putString(KEY_REFRESH_TOKEN, refreshToken).apply();
    }

    public boolean isInGuestMode() {
        return preferences.getBoolean(KEY_GUEST_MODE, false);
    }

    public void setGuestMode(boolean guestMode) {
        preferences.edit().putBoolean(KEY_GUEST_MODE, guestMode).apply();
    }

    public SelfUser getSelfUser() {
        return gson.fromJson(preferences.getString(KEY_SELF_USER, null), SelfUser.class);
    }

    public void setSelfUser(SelfUser selfUser) {
        preferences.edit().putString(KEY_SELF_USER, gson.toJson(selfUser)).apply();
    }

    /**
     * Ends the session. sessionEnded tells that the server ended it, rather than that the refresh
     * token could no longer be used.
     */
    public void notifyLoggedOut(boolean sessionEnded) {
        Timber.i(sessionEnded ? "Logged out: the server ended the session" : "Logged out: no usable refresh token");
        preferences.edit().clear().apply();
    }
}
