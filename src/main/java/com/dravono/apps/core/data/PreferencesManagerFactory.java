package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Factory for PreferencesManager. Each get() resolves Context and Gson and builds a new instance,
 * with nothing cached here.
 */
public final class PreferencesManagerFactory implements j.a.a<PreferencesManager> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<Gson> gsonProvider;

  public PreferencesManagerFactory(j.a.a<Context> contextProvider,
      j.a.a<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesManager get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static PreferencesManagerFactory create(j.a.a<Context> contextProvider,
      j.a.a<Gson> gsonProvider) {
    return new PreferencesManagerFactory(contextProvider, gsonProvider);
  }

  public static PreferencesManager newInstance(Context context, Gson gson) {
    return new PreferencesManager(context, gson);
  }
}
