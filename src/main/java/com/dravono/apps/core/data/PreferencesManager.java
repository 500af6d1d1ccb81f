/*
 * Reads and writes the app configuration as JSON in the preferences SharedPreferences file, and
 * gives the server addresses from string resources.
 */
package com.dravono.apps.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravono.apps.core.data.model.AppConfig;
import com.google.gson.Gson;

import resources.app.android.core.ui.R;

/**
 * The app's settings: the stored app configuration, kept as JSON, and the servers' addresses.
 */
public class PreferencesManager {
    private static final String KEY_APP_CONFIG = "app_config";

    private final Context context;
    private final Gson gson;
    private final SharedPreferences preferences;

    public PreferencesManager(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
        this.preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * Gson returns null for a null string, so with nothing stored this returns null.
     */
    public AppConfig getAppConfig() {
        return gson.fromJson(preferences.getString(KEY_APP_CONFIG, null), AppConfig.class);
    }

    /**
     * apply updates memory at once and writes to disk in the background.
     */
    public void setAppConfig(AppConfig appConfig) {
        preferences.edit().putString(KEY_APP_CONFIG, gson.toJson(appConfig)).apply();
    }

    /**
     * The address comes from resources, not from the stored configuration, so setAppConfig cannot
     * change it at run time.
     */
    public String getApiUrl() {
        return context.getString(R.string.api_url);
    }

    public String getChatUrl() {
        return context.getString(R.string.chat_url);
    }

    public String getTwitterUrl() {
        return context.getString(R.string.twitter_url);
    }
}
