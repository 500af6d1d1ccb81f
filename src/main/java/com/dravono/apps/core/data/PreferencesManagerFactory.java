/*
 * Provider for PreferencesManager that resolves the Context and Gson providers on each get() call
 * and builds a new manager every time. create wraps the providers, and newInstance builds from
 * ready instances; none of them caches a result.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PreferencesManagerFactory implements Provider<PreferencesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public PreferencesManagerFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PreferencesManager get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static PreferencesManagerFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new PreferencesManagerFactory(contextProvider, gsonProvider);
  }

  public static PreferencesManager newInstance(Context context, Gson gson) {
    return new PreferencesManager(context, gson);
  }
}
