package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Factory for PreferencesManager. Each get() resolves Context and Gson and builds a new instance,
 * with nothing cached here.
 */
public final class PreferencesManagerFactory implements javax.inject.Provider<PreferencesManager> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Gson> gsonProvider;

  public PreferencesManagerFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesManager get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static PreferencesManagerFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Gson> gsonProvider) {
    return new PreferencesManagerFactory(contextProvider, gsonProvider);
  }

  public static PreferencesManager newInstance(Context context, Gson gson) {
    return new PreferencesManager(context, gson);
  }
}
