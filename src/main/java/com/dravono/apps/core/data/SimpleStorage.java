package com.dravono.apps.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * A SharedPreferences file for values kept as JSON. Nothing is stored in it yet.
 */
public final class SimpleStorage {
    private final SharedPreferences preferences;
    private final Gson gson;

    public SimpleStorage(Context context, Gson gson) {
        this.preferences = context.getSharedPreferences("storage", Context.MODE_PRIVATE);
        this.gson = gson;
    }
}
